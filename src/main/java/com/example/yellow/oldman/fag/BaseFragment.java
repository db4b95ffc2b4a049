/*
 * Builds the shared frame for the app's fragments. It inflates a base layout once, puts the
 * subclass's content view into that layout's FrameLayout container, binds the @BindView fields
 * with ButterKnife, and then calls initViews with the finished root. Subclasses provide their
 * content in createContentView and wire listeners in initViews. The host activity is kept as
 * context, and a Gson instance is made for subclasses to parse replies.
 */
package com.example.yellow.oldman.fag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.yellow.oldman.R;
import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Gson gson;
    private View rootView;

    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so subclasses can cast context to their host activity
        // inside createContentView.
        this.context = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gson = new Gson();
        // The root view is built once and reused; the subclass content goes into the base layout's container.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_base, container, false);
            FrameLayout layout = (FrameLayout) this.rootView.findViewById(R.id.trplace);
            View contentView = this.createContentView(inflater, container, savedInstanceState);
            layout.addView(contentView);
            // Binding must follow addView, because subclass view ids live in the content view;
            // ButterKnife's required lookups would fail before it is added.
            ButterKnife.bind(this, rootView);
            this.initViews(rootView, savedInstanceState);
        }
        return this.rootView;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    public abstract void initViews(View rootView, Bundle savedInstanceState);


    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }
}
