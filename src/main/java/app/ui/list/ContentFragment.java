/*
 * Builds the personal-centre page as a scrolling column of modules. onCreateView makes an empty
 * vertical layout, shows loading and asks for the tools through the ToolsPresenter that
 * createPresenter made. showTools, the ToolsView callback, turns a successful reply into one title
 * and one four-column grid of menus for each module. It also posts the template name or a disable
 * event on the EventBus as the reply code and flags require.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.R;
import com.talraria.testjar.adapter.ToolsAdapter;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.PersonalCenterTemplateBean;
import com.talraria.testjar.model.UpdateActivityTitleData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.base.core.presenter.ToolsPresenter;
import app.base.core.presenter.ToolsPresenterCallback;
import app.base.core.presenter.ToolsView;
import app.sdk.shop.base.BaseFragment;

/**
 * The personal-centre tab: the template's modules, each a titled grid of tool menus (ToolsAdapter).
 */
public class ContentFragment extends BaseFragment implements ToolsView {
    /** Shown under the host's own title bar. */
    public boolean isEmbedded;
    /** Hosted by SecondLevelActivity, which shows the template's name as its title. */
    public boolean fromSecondLevel;

    /**
     * Created in onCreateView, so showTools must not run before the view exists.
     */
    public LinearLayout moduleLayout;
    /**
     * Holds one adapter per module, in display order. It is cleared together with the views, so a
     * repeated reply replaces the grids instead of stacking them.
     */
    public List<ToolsAdapter> toolsAdapters = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        // The cast to ToolsPresenter in onCreateView relies on this being a ToolsPresenter.
        return new ToolsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        moduleLayout = new LinearLayout(inflater.getContext());
        moduleLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(moduleLayout);

        showLoading();
        // params is the fragment's shared request map. It is cleared first so keys from an earlier
        // request are not sent again, and the common params are added after.
        params.clear();
        addCommonParams();
        ToolsPresenter toolsPresenter = (ToolsPresenter) presenter;
        toolsPresenter.apiService.getTools(params).subscribe(new ToolsPresenterCallback(toolsPresenter));
        return scroll;
    }

    @Override
    public void showTools(PersonalCenterTemplateBean bean) {
        // Loading is hidden for every reply code, not only on success.
        hideLoading();
        // Code 101 with data builds the modules. Codes 121, 122 and 123 post a DisableData
        // carrying the message. Any other reply is only toasted.
        if (bean.getCode() == 101 && bean.getData() != null) {
            if (fromSecondLevel) {
                // The "ContentFragment" tag names the sender of the title update. It is posted
                // only when the fragment sits in SecondLevelActivity.
                EventBus.getDefault().post(new UpdateActivityTitleData(bean.getData().getTemplateName(), "ContentFragment"));
            }
            // Old titles and grids go before the new ones are added, keeping moduleLayout and
            // toolsAdapters in step.
            moduleLayout.removeAllViews();
            toolsAdapters.clear();
            for (PersonalCenterTemplateBean.DataBean.ModuleListBean module : bean.getData().getModuleList()) {
                TextView title = new TextView(getContext());
                title.setText(module.getModuleName());
                title.setPadding(30, 20, 30, 10);
                moduleLayout.addView(title);
                RecyclerView grid = new RecyclerView(getContext());
                // Four menus per row; a module with nine menus takes three rows.
                grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
                ToolsAdapter adapter = new ToolsAdapter(R.layout.ymsh_2021_adapter_tools, module.getMenuList());
                // Gives each adapter this fragment as its ToolsView.
                adapter.toolsView = this;
                grid.setAdapter(adapter);
                moduleLayout.addView(grid);
                toolsAdapters.add(adapter);
            }
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            // The empty-string prefix turns a null message into the text "null" rather than
            // passing null to showToast.
            showToast("" + bean.getMsg());
        }
    }
}
