/*
 * Fills RecordsTab's hooks for withdrawals: WithdrawalFragAdapter rows, the getWithdrawList
 * request, and the code, message and records read from its reply.
 */
package app.ui.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.WithdrawalFragAdapter;
import com.talraria.testjar.model.WithdrawListBean;

import java.util.List;
import java.util.Map;

import app.base.BasePresenter;
import io.reactivex.Observable;

/** The account details' second tab: the withdrawals. */
public class SecondTabFragment extends RecordsTab<WithdrawListBean.DataBean.RecordsBean, WithdrawListBean> {
    @Override
    BaseQuickAdapter<WithdrawListBean.DataBean.RecordsBean, BaseViewHolder> createAdapter() {
        return new WithdrawalFragAdapter(R.layout.ymsh_2021_withdrawal_record_item, null);
    }

    @Override
    Observable<WithdrawListBean> request(BasePresenter<?> presenter, Map<String, String> params) {
        return presenter.apiService.getWithdrawList(params);
    }

    @Override
    int code(WithdrawListBean reply) {
        return reply.getCode();
    }

    @Override
    String msg(WithdrawListBean reply) {
        return reply.getMsg();
    }

    @Override
    List<WithdrawListBean.DataBean.RecordsBean> records(WithdrawListBean reply) {
        // Null when the reply has no data, which RecordsTab handles as a failed page.
        return reply.getData() == null ? null : reply.getData().getRecords();
    }
}
