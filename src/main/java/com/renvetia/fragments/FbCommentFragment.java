package com.renvetia.fragments;

/**
 * Named by Fragments.COMMENT_OF_POST; nothing opens it yet.
 */
public class FbCommentFragment extends BaseFragment {

    @Override
    public void onBack() {
        getActivity().finish();
    }
}
