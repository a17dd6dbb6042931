package com.talraria.testjar.adapter;

import app.base.core.presenter.ToolsPresenter;
import app.base.core.presenter.ToolsPresenterCallback;
import app.ui.list.ContentFragment;
import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PersonalCenterTemplateBean;
import com.talraria.testjar.ui.activity.CollectionListActivity;
import com.talraria.testjar.ui.activity.FootPrintActivity;
import com.talraria.testjar.ui.activity.PointsMallActivity;
import com.talraria.testjar.ui.activity.PosterActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Personal-centre menu grid; the action depends on menu type, compared as a string so both numbers
 * and strings match.
 */
public class ToolsAdapter extends BaseQuickAdapter<PersonalCenterTemplateBean.DataBean.ModuleListBean.MenuListBean, BaseViewHolder> {
    public ContentFragment toolsView;

    public ToolsAdapter(@LayoutRes int layoutResId, @Nullable List<PersonalCenterTemplateBean.DataBean.ModuleListBean.MenuListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final PersonalCenterTemplateBean.DataBean.ModuleListBean.MenuListBean bean) {
        ImageView image = (ImageView) helper.getView(R.id.icon);
        CommonUtils.loadImage(mContext, bean.getPicUrl(), image);

        helper.setText(R.id.iconName, bean.getMenuName());

        helper.getView(R.id.icon_layout).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Types 1, 2, 5 and 3 open a screen; type 4 reloads tools; any other type does
                // nothing.
                if ("1".equals("" + bean.getMenuType())) {
                    getFootPrintContext(ToolsAdapter.this).startActivity(
                            new Intent(
                                    mContext,
                                    FootPrintActivity.class)
                    );
                } else if ("2".equals("" + bean.getMenuType())) {
                    getCollectionContext(ToolsAdapter.this).startActivity(
                            new Intent(
                                    mContext,
                                    CollectionListActivity.class)
                    );
                } else if ("5".equals("" + bean.getMenuType())) {
                    getPosterContext(ToolsAdapter.this).startActivity(
                            new Intent(
                                    mContext,
                                    PosterActivity.class)
                    );
                } else if ("3".equals("" + bean.getMenuType())) {
                    getPointsMallContext(ToolsAdapter.this).startActivity(
                            new Intent(
                                    mContext,
                                    PointsMallActivity.class
                            ));
                } else if ("4".equals("" + bean.getMenuType())) {
                    // toolsView must be set before a type 4 tap, and its presenter must be a
                    // ToolsPresenter.
                    ContentFragment fragment = ToolsAdapter.this.toolsView;
                    fragment.showLoading();
                    // The shared params map is cleared so only the common params go with the tools
                    // request.
                    fragment.params.clear();
                    fragment.addCommonParams();
                    ToolsPresenter presenter = (ToolsPresenter) fragment.getPresenter();
                    HashMap<String, String> params = fragment.params;
                    presenter.apiService.getTools(params).subscribe(new ToolsPresenterCallback(presenter));
                }
            }
        });
    }

    /**
     * These four helpers all return the same adapter context.
     */
    public static Context getFootPrintContext(ToolsAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getCollectionContext(ToolsAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getPosterContext(ToolsAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getPointsMallContext(ToolsAdapter adapter) {
        return adapter.mContext;
    }
}
