/*
 * Footer row of the list that shows either a loading spinner or an error message in place of it.
 * setFooterError and hideFooterError are opposite switches between these two states.
 */
package m.sanook.com.widget.discussionContentPage.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import m.sanook.com.R;

public class ParentProgressViewHolder extends ParentViewHolder {
    public ProgressBar bottomProgressBar;
    public TextView txtFooterError;
    public LinearLayout lnFooterError;

    public ParentProgressViewHolder(View itemView) {
        super(itemView);
        bottomProgressBar = (ProgressBar) itemView.findViewById(R.id.bottomProgressBar);
        txtFooterError = (TextView) itemView.findViewById(R.id.txtFooterError);
        lnFooterError = (LinearLayout) itemView.findViewById(R.id.lnFooterError);
    }

    public void setFooterError(String message) {
        bottomProgressBar.setVisibility(View.GONE);
        lnFooterError.setVisibility(View.VISIBLE);
        txtFooterError.setText(message);
    }

    public void hideFooterError() {
        bottomProgressBar.setVisibility(View.VISIBLE);
        lnFooterError.setVisibility(View.GONE);
        // The message is cleared so that a later setFooterError never briefly shows a stale error.
        txtFooterError.setText("");
    }

}
