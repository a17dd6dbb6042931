package sdk.common.base.dialog;

import app.store.SpUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog over one layout: the subclass binds its views in {@link #convert} and handles their
 * clicks in {@link #onClick}.
 *
 * @param <T> the data the dialog shows
 */
public abstract class BaseDialog<T> implements View.OnClickListener {
    public Context context;
    public T data;
    public Dialog dialog;
    public ViewHolder holder;

    /**
     * @param bottom     whether the dialog sits at the bottom, full width (else centred)
     * @param keepShown  whether back and outside taps leave it shown
     */
    public BaseDialog(Context context, int layoutId, T data, boolean bottom, boolean keepShown) {
        this.context = context;
        this.data = data;
        dialog = new Dialog(context);
        // This must come before setContentView, because no window feature can be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent, so its root's layout_ sizes are dropped. Bottom
        // dialogs set the width again below.
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(rootView);
        dialog.setCancelable(!keepShown);
        dialog.setCanceledOnTouchOutside(!keepShown);
        Window window = dialog.getWindow();
        // A transparent window lets the layout's own shape and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (bottom) {
            window.setGravity(Gravity.BOTTOM);
            // Without this the dialog window stays narrower than the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        holder = new ViewHolder(rootView);
        // convert runs inside this constructor, before any subclass field is initialised. It may
        // use only holder and the fields set above.
        convert(holder);
    }

    public abstract void convert(ViewHolder holder);

    public void showDialog() {
        dialog.show();
    }

    public void hideDialog() {
        dialog.dismiss();
    }

    public void toast(String msg) {
        SpUtils.showToast(context, msg);
    }


    public class ViewHolder {
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public void setOnClick(int viewId, View.OnClickListener listener) {
            rootView.findViewById(viewId).setOnClickListener(listener);
        }
    }
}
