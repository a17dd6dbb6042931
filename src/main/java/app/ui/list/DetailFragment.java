/*
 * Shows one app page template as a horizontal row of category tabs over a container that holds one
 * CategoryGoodsFragment per category. onCreateView builds the views and the back-to-top button,
 * then asks for the template whose pageId is url. showPage gathers the categories of every module,
 * makes one tab for each and selects the first. select creates each page lazily through the child
 * FragmentManager, hiding the previous page and showing the chosen one. A shared CategoryListener
 * and the expandedState map tie the pages to the one back-to-top button.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talraria.testjar.R;
import com.talraria.testjar.model.AppPageTemplateBean;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.UpdateActivityTitleData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseObserver;
import app.base.BasePresenter;
import app.sdk.shop.base.BaseFragment;

/**
 * The category-goods page of the template at {@link #url}: a row of its categories over one
 * CategoryGoodsFragment per category, made when its tab is first shown.
 */
public class DetailFragment extends BaseFragment {
    /** Shown under the host's own title bar. */
    public boolean isEmbedded;
    /** Hosted by SecondLevelActivity, which shows the page's name as its title. */
    public boolean fromSecondLevel;
    /**
     * Sent as the request's pageId and must be set before onCreateView runs.
     */
    public String url;

    public LinearLayout tabRow;
    public FrameLayout pageContainer;
    public CategoryListener listener = new CategoryListener();
    /**
     * Keyed by category index and passed to every page through bind. select reads it to decide
     * whether the back-to-top button shows for the chosen tab.
     */
    public HashMap<Integer, Boolean> expandedState = new HashMap<>();
    /**
     * Kept the same length as pages and as the tab row's children: index i is the same category in
     * all three.
     */
    public List<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean> categories = new ArrayList<>();
    /**
     * Holds null for each category whose tab has not been selected yet.
     */
    public List<CategoryGoodsFragment> pages = new ArrayList<>();
    /**
     * -1 until the first select, so no page is hidden on the first call.
     */
    public int current = -1;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView tabScroll = new HorizontalScrollView(inflater.getContext());
        tabRow = new LinearLayout(inflater.getContext());
        tabScroll.addView(tabRow);
        column.addView(tabScroll);
        pageContainer = new FrameLayout(inflater.getContext());
        // The container needs an id because transaction.add places each page by container id.
        pageContainer.setId(View.generateViewId());
        // A height of 0 with weight 1 makes the page area fill whatever the tab row leaves.
        column.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(column);

        TextView backTop = new TextView(inflater.getContext());
        backTop.setText("顶部");
        backTop.setPadding(24, 24, 24, 24);
        backTop.setBackgroundResource(R.color.ymsh_2021_color_ffffff);
        backTop.setVisibility(View.GONE);
        // Scrolls the current page's list to the top. The button is hidden until select runs, and
        // select sets current and creates its page first.
        backTop.setOnClickListener(v -> {
            pages.get(current).goodsRecycler.scrollToPosition(0);
            backTop.setVisibility(View.GONE);
        });
        root.addView(backTop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // The listener is shared with every page, so each one can reach the same button.
        listener.backTopView = backTop;

        params.clear();
        params.put("pageId", "" + url);
        addCommonParams();
        presenter.apiService.getAppPageTemplate(params).subscribe(new BaseObserver<>(presenter, this::showPage));
        return root;
    }

    public void showPage(AppPageTemplateBean bean) {
        if (bean.getCode() == 101 && bean.getData() != null) {
            if (fromSecondLevel) {
                EventBus.getDefault().post(new UpdateActivityTitleData(bean.getData().getPageName(), "DetailFragment"));
            }
            // Categories from all modules are joined in module order. Modules without category
            // contents add nothing.
            for (AppPageTemplateBean.DataBean.ModuleListBean module : bean.getData().getModuleList()) {
                if (module.getContents() != null && module.getContents().getCategory() != null) {
                    categories.addAll(module.getContents().getCategory().getCategoryList());
                }
            }
            for (int i = 0; i < categories.size(); i++) {
                TextView tab = new TextView(getContext());
                tab.setText(categories.get(i).getCategoryName());
                tab.setPadding(30, 20, 30, 20);
                // The lambda needs an effectively final copy of the loop index.
                final int index = i;
                tab.setOnClickListener(v -> select(index));
                tabRow.addView(tab);
                // The null placeholder keeps pages as long as categories until select fills it.
                pages.add(null);
            }
            // With no categories, no tab is selected and the page area stays empty.
            if (categories.size() > 0) {
                select(0);
            }
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast("" + bean.getMsg());
        }
    }

    /** Shows the category at index, making its page (category, listener, load at once) the first time. */
    public void select(int index) {
        // The chosen tab turns red and every other tab dark grey.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.ymsh_2021_color_FF353B : R.color.ymsh_2021_color_333333));
        }
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hides the page shown before; on the first call current is -1 and nothing is hidden.
        if (current >= 0) {
            transaction.hide(pages.get(current));
        }
        // A tab's first selection creates its page and adds it. Later selections only show the
        // page again, so its state and scroll position are kept.
        if (pages.get(index) == null) {
            CategoryGoodsFragment page = new CategoryGoodsFragment();
            page.setCategory(categories.get(index), categories.get(index).getCategoryName());
            page.bind(listener, expandedState, index);
            page.markPendingRefresh();
            pages.set(index, page);
            transaction.add(pageContainer.getId(), page);
        } else {
            transaction.show(pages.get(index));
        }
        // commitAllowingStateLoss does not throw if the host state was already saved, for example
        // when a tap arrives during teardown.
        transaction.commitAllowingStateLoss();
        current = index;
        // A missing key counts as false. If tab 2 was stored as true, selecting it shows the
        // button; a tab never stored hides it.
        listener.backTopView.setVisibility(Boolean.TRUE.equals(expandedState.get(index)) ? View.VISIBLE : View.GONE);
    }
}
