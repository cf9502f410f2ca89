/*
 * Shows one post with its comments and lets the user like it or comment on it. The post id and the
 * feed type come from newInstance, and the type becomes a flag that picks the presenter's
 * endpoints. After each successful like or comment the presenter calls onCommented, which clears
 * the input and reloads the whole detail.
 */
package com.estate.business.city.view.momentscomment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.estate.business.city.view.moments.MomentsFragment;

import app.R;
import app.model.CommunityMember;
import app.model.DetailInfo;
import base.ui.BaseFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 动态详情: one post of the moments feeds with its comments; the user likes it or comments on it.
 * commentType is the feed's type ("2" project news, else the agents' circle).
 */
public class MomentsCommentFragment extends BaseFragment {

    public View postView;
    public EditText commentInput;
    public CommentAdapter adapter;
    public MomentsCommentPresenter presenter;

    public static MomentsCommentFragment newInstance(String id, String commentType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("commentType", commentType);
        MomentsCommentFragment fragment = new MomentsCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_moments_comment, container, false);
        getActivity().setTitle(R.string.home_comment_title);
        postView = view.findViewById(R.id.comment_post);
        // The shared post layout hides its shut button here, so a post can be closed only from the
        // list.
        postView.findViewById(R.id.moment_shut).setVisibility(View.GONE);
        commentInput = view.findViewById(R.id.comment_input);
        RecyclerView comments = view.findViewById(R.id.recycler_view);
        comments.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter();
        comments.setAdapter(adapter);
        // housesDynamic is true only when commentType is exactly "2"; "0" or a missing value gives
        // the circle endpoints.
        presenter = new MomentsCommentPresenter(this, getArguments().getString("id"),
                String.valueOf(MomentsFragment.TYPE_HOUSES_DYNAMIC).equals(getArguments().getString("commentType")));
        view.findViewById(R.id.comment_like).setOnClickListener(v -> presenter.like());
        // The text is trimmed first, so a comment of only spaces counts as empty and is refused by
        // the presenter.
        view.findViewById(R.id.comment_send).setOnClickListener(v -> presenter.comment(commentInput.getText().toString().trim()));
        presenter.load();
        return view;
    }

    public void showDetail(DetailInfo detail) {
        // Uses the list's binder, so the post looks the same as in the feed.
        MomentsFragment.MomentAdapter.bind(postView, detail);
        // Replaces the comment list with the one just loaded.
        adapter.setList(detail.getComments());
    }

    public void onCommented() {
        // Runs after a like as well, so any unsent text is cleared then too.
        commentInput.setText("");
        // Reloads everything so the like count and the new comment appear.
        presenter.load();
    }

    public static class CommentAdapter extends BaseAdapter<CommunityMember> {
        public CommentAdapter() {
            super(R.layout.home_item_comment);
        }

        @Override
        public void convert(BaseViewHolder holder, CommunityMember item) {
            holder.setText(R.id.comment_name, item.getUserName());
            holder.setText(R.id.comment_content, item.getContent());
            holder.setText(R.id.comment_date, item.getCreateDate());
        }
    }
}
