// Stand-in for com.jaredrummler.materialspinner.MaterialSpinner (not served here): only what the app
// calls. A TextView showing the selected item; a tap opens a list of the items, and picking one
// selects it and tells the OnItemSelectedListener.
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinner extends TextView {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private final List<Object> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public <T> void setItems(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        // An index out of range shows empty text here; the library throws instead.
        setText(position >= 0 && position < mItems.size() ? String.valueOf(mItems.get(position)) : "");
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showList() {
        if (mItems.isEmpty()) return;
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                setSelectedIndex(position);
                if (mListener != null) mListener.onItemSelected(MaterialSpinner.this, position, id, mItems.get(position));
            }
        });
        popup.show();
    }
}
