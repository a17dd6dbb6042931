/*
 * Fills RecordsTab's hooks for the account's movements: MyDetailAdapter rows, the
 * getAccountDetails request, and the code, message and records read from its reply.
 */
package app.ui.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.MyDetailAdapter;
import com.talraria.testjar.model.PagingAccountDetailBean;

import java.util.List;
import java.util.Map;

import app.base.BasePresenter;
import io.reactivex.Observable;

/** The account details' first tab: the account's movements. */
public class FirstTabFragment extends RecordsTab<PagingAccountDetailBean.DataBean.RecordsBean, PagingAccountDetailBean> {
    @Override
    BaseQuickAdapter<PagingAccountDetailBean.DataBean.RecordsBean, BaseViewHolder> createAdapter() {
        return new MyDetailAdapter(R.layout.ymsh_2021_my_detail_item, null);
    }

    @Override
    Observable<PagingAccountDetailBean> request(BasePresenter<?> presenter, Map<String, String> params) {
        return presenter.apiService.getAccountDetails(params);
    }

    @Override
    int code(PagingAccountDetailBean reply) {
        return reply.getCode();
    }

    @Override
    String msg(PagingAccountDetailBean reply) {
        return reply.getMsg();
    }

    @Override
    List<PagingAccountDetailBean.DataBean.RecordsBean> records(PagingAccountDetailBean reply) {
        // Null when the reply has no data. RecordsTab then treats the reply like a failure: a
        // later page steps back and the message is shown.
        return reply.getData() == null ? null : reply.getData().getRecords();
    }
}
