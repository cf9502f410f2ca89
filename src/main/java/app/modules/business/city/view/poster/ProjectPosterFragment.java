/*
 * Shows one article's title, text and cover, and hands save and share taps to
 * ProjectPosterPresenter, which downloads the picture and performs the sharing. The share channel
 * travels from the arguments straight into the presenter.
 */
package app.modules.business.city.view.poster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;
import app.model.Article;
import base.ui.BaseFragment;

/**
 * A poster of the share toolbox: the article's picture, saved to the gallery or shared.
 */
public class ProjectPosterFragment extends BaseFragment {

    public ProjectPosterPresenter presenter;

    /**
     * shareType picks the channel inside the presenter; the article travels as a Parcelable under
     * the key projectShareUtils.
     */
    public static ProjectPosterFragment newInstance(int shareType, Article projectShareUtils) {
        Bundle args = new Bundle();
        args.putInt("shareType", shareType);
        args.putParcelable("projectShareUtils", projectShareUtils);
        ProjectPosterFragment fragment = new ProjectPosterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.share_fragment_poster, container, false);
        Article given = getArguments().getParcelable("projectShareUtils");
        // Opened without an article (straight from its route), the screen stays empty.
        Article article = given != null ? given : new Article();
        root.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) root.findViewById(R.id.titleText)).setText(article.getTitle());
        ((TextView) root.findViewById(R.id.contentText)).setText(article.getContent());
        ((SimpleDraweeView) root.findViewById(R.id.coverImage)).setImageURI(article.getImageUrl());

        // A missing shareType reads as 0, which matches no channel app, so sharing falls to the
        // non-app branch in send.
        presenter = new ProjectPosterPresenter(this, getArguments().getInt("shareType"), article);
        root.findViewById(R.id.saveButton).setOnClickListener(v -> presenter.save());
        // A null link means the picture itself is shared, not a link.
        root.findViewById(R.id.shareButton).setOnClickListener(v -> presenter.share(null));
        return root;
    }
}
