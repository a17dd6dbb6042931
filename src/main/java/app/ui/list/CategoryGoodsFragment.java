/*
 * Shows one shop category as a horizontal strip of sub-categories above a paged goods list, loaded
 * through GoodsPresenter. Goods come first from selectSource 1, keyed by the first child's
 * merchant category id. Once a source 1 page comes back empty, the fragment switches to
 * selectSource 2, which rotates over the child's dataoke ids, each with its own page counter in
 * pageIndexes. A scroll listener asks for the next page near the end, and showGoods takes each
 * response, appending, clearing or rolling counters back. setCategory must run before the view is
 * created, and bind before the list scrolls.
 */
package app.ui.list;

import app.sdk.shop.base.BaseFragment;
import app.base.BasePresenter;
import app.sdk.shop.mvp.GoodsListCallback2;
import app.sdk.shop.mvp.GoodsPresenter;
import app.sdk.shop.mvp.GoodsView;
import app.mall.core.util.ConfigUtil;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.FourFragmentAdapter340;
import com.talraria.testjar.adapter.SecodLevelAdapter;
import com.talraria.testjar.model.AppPageTemplateBean;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.ListGoodsByMerchantCategoryBean;
import com.talraria.testjar.views.ChildRecyclelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryGoodsFragment extends BaseFragment implements GoodsView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A fetch starts once the first visible row is within this many rows of the end of the
     * adapter's items; e.g. with 40 items it fires when row 25 or later is first visible.
     */
    private static final int VISIBLE_THRESHOLD = 15;
    /**
     * Past this first visible position the listener's back-to-top view shows and the shared
     * expanded map records true for this category.
     */
    private static final int EXPAND_THRESHOLD  = 5;

    public RecyclerView           childCategoryRecycler;
    public FourFragmentAdapter340 goodsAdapter;
    public View                   emptyView;
    public ChildRecyclelView      goodsRecycler;
    public View                   secondListLayout;
    /**
     * contentLayout sits inside emptyView; each request hides it and an empty page shows it again.
     */
    public View                   contentLayout;

    /**
     * Supplies backTopView, which the scroll listener dereferences, so bind must be called before
     * the list can scroll.
     */
    public CategoryListener listener;

    /**
     * Shared with the caller through bind and keyed by categoryPosition.
     */
    public HashMap<Integer, Boolean> expandedState;
    public int categoryPosition;
    /**
     * Doubles as a one-request guard: the scroll listener clears it before each fetch and
     * showGoods sets it again, so scroll events during a request do not start a second one.
     */
    public boolean hasMore = true;

    /**
     * Page within the current source; it is raised before each scroll fetch and reset to 1 when
     * the list switches to source 2.
     */
    public int    pageNo     = 1;
    public int    pageSize   = 10;
    /**
     * 1 for merchant-category goods, 2 for the dataoke ids; only showGoods changes it, from 1 to
     * 2, and nothing here sets it back.
     */
    public int    selectSource = 1;
    public String categoryName;

    public ArrayList<ListGoodsByMerchantCategoryBean.DataBean.RecordsBean> goods = new ArrayList<>();
    public AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean category;
    public String merchantCategoryId;

    /**
     * The counter value sent with the last source 2 request, kept so a failed response can put
     * pageIndexes back to it.
     */
    public int pageId = 1;
    public String dataokeCategoryId = "";
    /**
     * Parallel to dataokeIds: entry i is the next page to ask for id i, and removals in showGoods
     * take the same index from both lists.
     */
    public ArrayList<Integer> pageIndexes = new ArrayList<>();
    public ArrayList<String>  dataokeIds  = new ArrayList<>();
    /**
     * Index into dataokeIds and pageIndexes of the id the next source 2 request uses.
     */
    public int dataokeIndex = 0;

    public boolean loaded         = false;
    public boolean isFirstLoad    = false;
    public boolean pendingRefresh = false;

    @Override
    public BasePresenter createPresenter() {
        // loadGoods casts getPresenter() to GoodsPresenter, so this must return one.
        return new GoodsPresenter(this);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2021_fragment_four_one, null);
        childCategoryRecycler = view.findViewById(R.id.recycler_view);
        goodsRecycler = view.findViewById(R.id.fragment_four_one_list);
        secondListLayout = view.findViewById(R.id.second_list_layout);

        // initSecondList reads category, so setCategory must have been called before the view is
        // created; initEmptyView must also precede any loadGoods, which uses contentLayout.
        initSecondList();
        initEmptyView();

        // Without markPendingRefresh no request is made here.
        if (pendingRefresh) {
            loadGoods();
            loaded = true;
        }
        return view;
    }

    /**
     * Records the category and, when it has children, takes the first child's merchant id and
     * dataoke ids; a null category or empty child list leaves those from any earlier call.
     */
    public void setCategory(AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean category,
                            String categoryName) {
        this.categoryName = categoryName;
        this.category = category;

        if (category != null && category.getChildCategoryList().size() > 0) {
            merchantCategoryId = this.category.getChildCategoryList().get(0).getMerchantCategoryId();
            loadDataokeIds(0);
        }
    }

    /**
     * Copies the dataoke ids of the child at position into dataokeIds and, when there are any,
     * makes the first current and resets each per-id page counter to 1; e.g. ids [a, b, c] give
     * pageIndexes [1, 1, 1]. An empty id list empties dataokeIds but leaves pageIndexes and
     * dataokeCategoryId as they were.
     */
    public void loadDataokeIds(int position) {
        ArrayList<String> ids = category.getChildCategoryList()
                .get(position).getDataokeCategoryIdList();
        dataokeIds.clear();
        dataokeIds.addAll(ids);

        if (dataokeIds.size() > 0) {
            dataokeCategoryId = dataokeIds.get(0);
            pageIndexes.clear();
            for (int i = 0; i < dataokeIds.size(); i++) {
                pageIndexes.add(1);
            }
        }
    }

    public final void initEmptyView() {
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        View    noDataLayout = emptyView.findViewById(R.id.nodata_layout);
        contentLayout   = emptyView.findViewById(R.id.content_layout);
        TextView emptyTxt = emptyView.findViewById(R.id.empty_txt);
        noDataLayout.setBackgroundResource(R.color.Transparent00000000);
        emptyTxt.setText("没有相关商品");
        emptyTxt.setTextColor(getResources().getColor(R.color.ymsh_2021_color_333333));
        // A view inflated without a parent gets no layout params from its XML root, so
        // MATCH_PARENT is set here for it to fill the list.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets up the sub-category strip and the goods list with its paging scroll listener; the
     * strip's adapter gets this fragment as categoryController.
     */
    public void initSecondList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        childCategoryRecycler.setLayoutManager(manager);

        List<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean.ChildCategoryListBean>
                childList = category.getChildCategoryList();
        SecodLevelAdapter categoryAdapter = new SecodLevelAdapter(R.layout.ymsh_2021_textview_item, childList, category.getShowIconFlag());
        categoryAdapter.categoryController = this;
        childCategoryRecycler.setAdapter(categoryAdapter);

        int itemWidth = 0;
        // With four children or fewer the strip's items share the screen width; with more,
        // itemWidth stays 0.
        if (childList.size() <= 4) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Without a WindowManager the width stays -1.
            int screenWidth = wm == null ? -1 : 0;
            if (wm != null) {
                Point size = new Point();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // getRealSize reports the full display including system bars; older APIs only
                    // have getSize.
                    wm.getDefaultDisplay().getRealSize(size);
                } else {
                    wm.getDefaultDisplay().getSize(size);
                }
                screenWidth = size.x;
            }
            int margin = (int) (20 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            // Example: a 1080 px screen at density 3 gives margin (int)(60 + 0.5) = 60, and 3
            // children get (1080 - 60) / 3 = 340 px each.
            itemWidth = (screenWidth - margin) / childList.size();
        }
        categoryAdapter.itemWidth = itemWidth;

        secondListLayout.setVisibility(childList.size() <= 1 ? View.GONE : View.VISIBLE);

        goodsRecycler.setLayoutManager(ConfigUtil.getInstance().getLayoutManager(getActivity(), false));
        goodsAdapter = new FourFragmentAdapter340(R.layout.ymsh_2021_adapter_four_fragment, null);
        goodsRecycler.setAdapter(goodsAdapter);
        // Registered with the adapter, but onLoadMoreRequested does nothing; paging is done by the
        // scroll listener below.
        goodsAdapter.setOnLoadMoreListener(this, goodsRecycler);

        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = goodsRecycler.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grid layouts from ConfigUtil
                // pass this check too; any other manager gets neither the back-to-top toggle nor
                // paging.
                if (lm instanceof LinearLayoutManager) {
                    int firstVisible = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    if (firstVisible > EXPAND_THRESHOLD) {
                        listener.backTopView.setVisibility(View.VISIBLE);
                        expandedState.put(categoryPosition, true);
                    } else {
                        listener.backTopView.setVisibility(View.GONE);
                        expandedState.put(categoryPosition, false);
                    }
                    // With 15 or fewer items the bound is at or below zero, so any scroll event
                    // fetches while hasMore holds.
                    if (hasMore && firstVisible >= goodsAdapter.getItemCount() - VISIBLE_THRESHOLD) {
                        pageNo++;
                        hasMore = false;
                        // Each new source 2 page cycles to the next dataoke id and wraps from the
                        // last back to the first.
                        if (selectSource == 2 && dataokeIndex == dataokeIds.size() - 1) {
                            dataokeIndex = 0;
                        } else if (selectSource == 2) {
                            dataokeIndex++;
                        }
                        loadGoods();
                    }
                }
            }
        });
    }

    /**
     * Supplies the back-to-top host, the shared expanded map and this fragment's key in it; must
     * run before the goods list scrolls.
     */
    public void bind(CategoryListener listener, HashMap<Integer, Boolean> expandedState, int position) {
        this.listener        = listener;
        this.expandedState   = expandedState;
        this.categoryPosition = position;
    }

    /**
     * Only has effect if called before onCreateView, which is where the flag is read.
     */
    public void markPendingRefresh() {
        this.pendingRefresh = true;
    }

    @Override
    public void onLoadMoreRequested() {
        // handled via scroll listener
    }

    /**
     * Sends one page request for the current source with the current counters; the answer is
     * handled in showGoods.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadGoods() {
        contentLayout.setVisibility(View.GONE);
        // params is the base class's shared map, cleared so keys from an earlier request are not
        // resent.
        this.params.clear();
        this.params.put("merchantCategoryId", this.merchantCategoryId);
        this.params.put("selectSource", "" + selectSource);
        this.params.put("page", "" + pageNo);
        this.params.put("size", "" + pageSize);

        // For source 2 the current id's counter is sent and then advanced; e.g. ids [a, b],
        // pageIndexes [1, 1] and index 0 send pageId 1 for a and leave [2, 1].
        if (selectSource == 2) {
            pageId = pageIndexes.get(dataokeIndex);
            dataokeCategoryId = dataokeIds.get(dataokeIndex);
            this.params.put("pageId", "" + pageId);
            this.params.put("dataokeCategoryId", dataokeCategoryId);
            pageIndexes.set(dataokeIndex, pageIndexes.get(dataokeIndex) + 1);
        }
        addCommonParams();
        showLoading();
        GoodsPresenter presenter = (GoodsPresenter) getPresenter();
        presenter.apiService.listGoodsByMerchantCategory(this.params).subscribe(new GoodsListCallback2(presenter));
    }

    /**
     * Code 101 with records adds goods or moves on to the next id or source, codes 121 to 123 are
     * posted as DisableData on EventBus, and any other code shows its message.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showGoods(ListGoodsByMerchantCategoryBean bean) {
        hideLoading();
        // A null response leaves hasMore false, so the scroll listener sends nothing more.
        if (bean == null) return;
        int code = bean.getCode();
        // A page that fails is asked for again: its source 2 counter and pageNo step back (a
        // failed page 1 to 0), and scrolling may request once more.
        if (bean.getData() == null || bean.getData().getRecords() == null || code != 101) {
            if (selectSource == 2) pageIndexes.set(dataokeIndex, pageId);
            pageNo--;
            hasMore = true;
        }
        // Records that are present but empty fall to the else branch, which ends paging or
        // switches source.
        if (bean.getData() != null && bean.getCode() == 101) {
            if (bean.getData().getRecords() != null) {
                if (bean.getData().getRecords().size() > 0) {
                    if (pageNo > 1) {
                        goods.addAll(bean.getData().getRecords());
                    } else {
                        // Source 2 page 1 keeps the goods already shown from source 1 and adds to
                        // them.
                        if (selectSource == 1) goods.clear();
                        goods.addAll(bean.getData().getRecords());
                    }
                    goodsAdapter.setNewData(goods);
                    hasMore = true;
                    goodsAdapter.loadMoreComplete();
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    if (selectSource == 1 && pageNo == 1) {
                        goods.clear();
                    }
                    goodsAdapter.setNewData(goods);

                    if (selectSource == 2) {
                        // The exhausted id and its counter are dropped and the index steps back
                        // one, so the next fetch's increment lands on the id after it; e.g. ids
                        // [a, b, c] with b empty at index 1 become [a, c] at index 0, and the next
                        // fetch moves to 1, which is c.
                        if (pageIndexes.size() > 0) pageIndexes.remove(dataokeIndex);
                        if (dataokeIds.size() > 0)  dataokeIds.remove(dataokeIndex);
                        if (dataokeIndex > 0)       dataokeIndex -= 1;
                        // With no ids left the adapter shows the end of the list and paging stops.
                        if (dataokeIds.size() == 0) {
                            hasMore = false;
                            goodsAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            goodsAdapter.loadMoreComplete();
                        }
                    }
                    // Tested after the source 2 block, so the switch to 2 below does not also drop
                    // a dataoke id on the same response.
                    if (selectSource == 1) {
                        goodsAdapter.setEmptyView(emptyView);
                        selectSource = 2;
                        pageNo = 1;
                        // Source 2 starts at page 1; with no ids it has nothing to fetch,
                        // otherwise its first page is asked for at once instead of waiting for a
                        // scroll.
                        if (dataokeIds.size() == 0) {
                            hasMore = false;
                            goodsAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            loadGoods();
                        }
                    }
                }
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast("" + bean.getMsg());
        }
    }
}
