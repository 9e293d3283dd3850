package repository;

import errors.RequestError;

/** Told how loading a chapter's content goes. */
public interface ChapterCallback {
    void onError(RequestError error);

    void onStarted(String chapterId);

    void onLoaded(String chapter);
}
