/*
 * Shows one user's name and head image with a follow toggle and three tabs, all driven by data
 * binding. onCreate inflates the layout, fills in a User, attaches a Presenter and starts on the
 * first tab. The layout routes clicks to the inner Presenter, which writes back into the same
 * binding. The static adapter loads an image whenever a view binds a url attribute.
 */
package mvvm;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.MvvmLayoutBinding;
import com.pelrorio.qicodegift.utils.DialogUtils;

public class MvvmEntryActivity extends Activity{

    private MvvmLayoutBinding mUserBinding;
    /**
     * Set only in onCreate; switchTab changes the binding's tabindex but never updates this copy.
     */
    private int mSelectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This assigns mUserBinding, so it must run before every other use of the binding below.
        mUserBinding = DataBindingUtil.setContentView(this, R.layout.mvvm_layout);
        User user = new User();
        user.setName("李华");
        user.setHeadimg("http://m.tiebaimg.com/timg?wapp&quality=80&size=b150_150&subsize=20480&cut_x=0&cut_w=0&cut_y=0&cut_h=0&sec=1369815402&srctrace&di=8ad009ddf5559637ca04e1b760282e53&wh_rate=null&src=http%3A%2F%2Fimgsrc.baidu.com%2Fforum%2Fpic%2Fitem%2F11385343fbf2b211ed2e6e73c28065380cd78e8f.jpg");
        mUserBinding.setUser(user);

        mUserBinding.setAction(new Presenter());

        // Tab index 0 pairs with tvHome, so home is the only tab marked selected at start.
        mUserBinding.setTabindex(0);
        mSelectedIndex = mUserBinding.getTabindex();

        mUserBinding.tvHome.setSelected(true);
        mUserBinding.tvInfo.setSelected(false);
        mUserBinding.tvUser.setSelected(false);
    }



    /**
     * Inner and non-static so its handlers can reach the activity's mUserBinding.
     */
    public class Presenter implements UserActionPresenter {
        @Override
        public void follow(View view){
            DialogUtils.showShortPromptToast(view.getContext(), "关注");
            Log.e("hahahha", "关注");
            // Flipping isFollow lets the layout re-render the follow state without touching views
            // here.
            mUserBinding.setIsFollow(true);
        }

        @Override
        public void unfollow(View view){
            DialogUtils.showShortPromptToast(view.getContext(), "取消关注");
            Log.e("hahahha", "取消关注");
            mUserBinding.setIsFollow(false);
        }

        /**
         * Indexes 0, 1 and 2 map to home, info and user, and exactly one tab view ends up
         * selected; a view with any other id changes nothing.
         */
        public void switchTab(View v){
            switch (v.getId()) {

                case R.id.tv_home:
                    {
                        mUserBinding.setTabindex(0);

                        mUserBinding.tvHome.setSelected(true);
                        mUserBinding.tvInfo.setSelected(false);
                        mUserBinding.tvUser.setSelected(false);

                        return;
                    }
                case R.id.tv_info:
                    {
                        mUserBinding.setTabindex(1);

                        mUserBinding.tvHome.setSelected(false);
                        mUserBinding.tvInfo.setSelected(true);
                        mUserBinding.tvUser.setSelected(false);

                        return;
                    }
                case R.id.tv_user:
                    {
                        mUserBinding.setTabindex(2);

                        mUserBinding.tvHome.setSelected(false);
                        mUserBinding.tvInfo.setSelected(false);
                        mUserBinding.tvUser.setSelected(true);
                        return;
                    }
            }
        }
    }

    /**
     * Data binding calls this for each view that binds a url attribute, passing the bound string.
     */
    @BindingAdapter("url")
    public static void loadHeadImg(SimpleDraweeView sdv, String url) {
        sdv.setImageURI(Uri.parse(url));
        Log.e("hahahha", "-" + sdv.hashCode() + "  loadHeadImg=" + url);
    }
}
