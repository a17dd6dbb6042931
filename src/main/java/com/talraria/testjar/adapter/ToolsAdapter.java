/*
 * Shows the personal-centre tool menu as icons with names and routes each tap by menu type. Types
 * 1, 2, 5 and 3 open their screens. Type 4 asks the server for tools through the presenter of the
 * assigned ContentFragment, using that fragment's shared params map and loading state. So
 * toolsView must be set before a type-4 tap, while the other types never touch it.
 */
package com.talraria.testjar.adapter;

import app.base.core.presenter.ToolsPresenter;
import app.base.core.presenter.ToolsPresenterCallback;
import app.ui.list.ContentFragment;
import app.util.CommonUtils;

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

import java.util.List;

public class ToolsAdapter extends BaseQuickAdapter<PersonalCenterTemplateBean.DataBean.ModuleListBean.MenuListBean, BaseViewHolder> {
    /**
     * Needed only for menu type 4, so it may stay null while no such item is tapped.
     */
    public ContentFragment toolsView;

    public ToolsAdapter(@LayoutRes int layoutResId, @Nullable List<PersonalCenterTemplateBean.DataBean.ModuleListBean.MenuListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final PersonalCenterTemplateBean.DataBean.ModuleListBean.MenuListBean bean) {
        ImageView image = helper.getView(R.id.icon);
        CommonUtils.loadImage(mContext, bean.getPicUrl(), image);

        helper.setText(R.id.iconName, bean.getMenuName());

        helper.getView(R.id.icon_layout).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // The type is turned into a string before comparing, so 3 and "3" both open the
                // points mall. Types other than 1 to 5 do nothing.
                if ("1".equals("" + bean.getMenuType())) {
                    mContext.startActivity(
                            new Intent(
                                    mContext,
                                    FootPrintActivity.class)
                    );
                } else if ("2".equals("" + bean.getMenuType())) {
                    mContext.startActivity(
                            new Intent(
                                    mContext,
                                    CollectionListActivity.class)
                    );
                } else if ("5".equals("" + bean.getMenuType())) {
                    mContext.startActivity(
                            new Intent(
                                    mContext,
                                    PosterActivity.class)
                    );
                } else if ("3".equals("" + bean.getMenuType())) {
                    mContext.startActivity(
                            new Intent(
                                    mContext,
                                    PointsMallActivity.class
                            ));
                } else if ("4".equals("" + bean.getMenuType())) {
                    // Type 4 shows loading, then clears the fragment's shared params map so only
                    // the common parameters go with the tools request.
                    ContentFragment fragment = ToolsAdapter.this.toolsView;
                    fragment.showLoading();
                    fragment.params.clear();
                    fragment.addCommonParams();
                    ToolsPresenter presenter = (ToolsPresenter) fragment.getPresenter();
                    // The reply goes to a ToolsPresenterCallback built on the same presenter whose
                    // apiService sent the request.
                    presenter.apiService.getTools(fragment.params).subscribe(new ToolsPresenterCallback(presenter));
                }
            }
        });
    }
}
