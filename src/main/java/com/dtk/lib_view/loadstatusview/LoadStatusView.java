/*
 * FrameLayout that switches between its XML-declared content children and two generated overlays:
 * an empty message, and an error panel with a retry button. The overlays are built in the
 * constructor but only added once inflation finishes, so they sit after the XML children and draw
 * above them. show hides or reveals children by identity, so only one state is visible at a time.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载状态：内容（布局里的子 View）、空、错误（带重试按钮）三者之一
 */
public class LoadStatusView extends FrameLayout {
    private final TextView emptyView;
    private final LinearLayout errorView;
    private final Button retryButton;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        TextView errorText = new TextView(context);
        errorText.setText("网络异常，请稍后重试");
        retryButton = new Button(context);
        retryButton.setText("重试");
        errorView.addView(errorText);
        errorView.addView(retryButton);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the content state, with both overlays hidden.
        showSuccess();
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void showSuccess() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == emptyView || child == errorView;
            // With null, every non-overlay child is shown and both overlays are hidden; otherwise
            // only the requested overlay stays visible and the content children are hidden too.
            child.setVisibility((status == null ? !isStatus : child == status) ? VISIBLE : GONE);
        }
    }
}
