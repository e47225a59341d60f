package com.ellano.h5game.view.dialog.dialogimp;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.h5game.R;

/**
 * Text field for a comment or a reply. Submit hands the text to the listener and leaves the dialog
 * open (the caller closes it once the post succeeds); cancel closes it. The text is cleared when
 * the dialog closes.
 */
public class RecommentDialog extends Dialog implements View.OnClickListener {

    TextView title;
    EditText content;
    RecommentListener listener;

    public RecommentDialog(Context context) {
        super(context, R.style.Dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_recomment, null);
        // No size is set, so the dialog takes its size from the layout and the window style.
        setContentView(rootView);
        title = (TextView) rootView.findViewById(R.id.dialog_recomment_title);
        content = (EditText) rootView.findViewById(R.id.dialog_recomment_content);
        rootView.findViewById(R.id.dialog_recomment_submit).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_recomment_cancel).setOnClickListener(this);
    }

    public void setListener(RecommentListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the text of the dialog's own title view, not the window title.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after every close, including the back key, makes each open start with an empty
        // field.
        content.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_recomment_submit:
                if (listener != null) {
                    // The text is passed as typed and may be empty; the listener must check it.
                    listener.onRecommentSubmit(content.getText().toString());
                }
                break;
            case R.id.dialog_recomment_cancel:
                // Closed before the callback, so the listener sees the field already empty.
                dismiss();
                if (listener != null) {
                    listener.onRecommentCancel();
                }
                break;
        }
    }

    public interface RecommentListener {
        void onRecommentSubmit(String content);

        void onRecommentCancel();
    }
}
