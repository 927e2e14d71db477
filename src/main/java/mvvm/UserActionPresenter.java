package mvvm;

import android.view.View;

/**
 * Simple Presenter for an Activity
 */
public interface UserActionPresenter {
    /**
     * Click handler that receives the clicked view.
     */
    public void follow(View view);

    public void unfollow(View view);

}
