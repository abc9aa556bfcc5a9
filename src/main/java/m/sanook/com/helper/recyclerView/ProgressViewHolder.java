/*
 * A list footer row that shows a loading spinner or an error message, or hides itself when loading
 * is over.
 */
package m.sanook.com.helper.recyclerView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import m.sanook.com.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar bottomProgressBar;
    public TextView txtFooterError;
    public LinearLayout lnFooterError;

    /**
     * The view must contain all three ids; a missing one leaves its field null and the methods
     * below then throw.
     */
    public ProgressViewHolder(View v) {
        super(v);
        bottomProgressBar = v.findViewById(R.id.bottomProgressBar);
        txtFooterError = v.findViewById(R.id.txtFooterError);
        lnFooterError = v.findViewById(R.id.lnFooterError);
    }

    public void setFooterError(String message) {
        // Both display methods make the row visible again, undoing an earlier loadMoreFinish.
        itemView.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.GONE);

        lnFooterError.setVisibility(View.VISIBLE);
        txtFooterError.setText(message);
    }

    public void hideFooterError() {
        itemView.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.VISIBLE);

        lnFooterError.setVisibility(View.GONE);
        txtFooterError.setText("");
    }

    public void loadMoreFinish() {
        itemView.setVisibility(View.GONE);
    }
}
