// Stand-in for the bundled JSON viewer library's list: one row per value of a JSON text, nested keys joined by dots.
package com.evrizo.demo.info.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrizo.demo.info.lib.view.JsonItemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonRecyclerView extends RecyclerView {
    public interface OnValueClickListener {
        void onValueClick(JsonItemView item);
    }

    private final List<String[]> rows = new ArrayList<>();
    private float textSize = 14;
    private OnValueClickListener listener;

    public JsonRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(new android.widget.FrameLayout(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ViewGroup frame = (ViewGroup) holder.itemView;
                frame.removeAllViews();
                JsonItemView item = new JsonItemView(frame.getContext(), rows.get(position)[0], rows.get(position)[1], textSize);
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onValueClick(item);
                    }
                });
                frame.addView(item);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setOnValueClickListener(OnValueClickListener l) {
        listener = l;
    }

    public void bindJson(String json) {
        rows.clear();
        try {
            flatten("", new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            rows.add(new String[]{"", json});
        }
        getAdapter().notifyDataSetChanged();
    }

    private void flatten(String key, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String k = it.next();
                flatten(key.isEmpty() ? k : key + "." + k, obj.get(k));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                flatten(key + "[" + i + "]", array.get(i));
            }
        } else {
            rows.add(new String[]{key, String.valueOf(value)});
        }
    }
}
