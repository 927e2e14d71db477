/*
 * Starts MvvmEntryActivity under Robolectric and drives its data-bound layout. The header must
 * show the user's name and give the image view a controller. The follow text must switch between
 * 关注 and 取消关注 on each click. Tapping tabs must set tabindex (home 0, info 1, user 2) and move the
 * selected state with it.
 */
package mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorio.giftbox.databinding.MvvmLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MvvmEntryActivityTest {

    @Test
    public void showsTheUserFollowsAndSwitchesTabs() {
        MvvmEntryActivity activity = Robolectric.buildActivity(MvvmEntryActivity.class).setup().get();
        MvvmLayoutBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ViewGroup header = (ViewGroup) binding.sdv.getParent();
        // The name and follow views are found by position, children 1 and 2 of the image view's
        // parent, so reordering that header breaks this test.
        TextView name = (TextView) header.getChildAt(1);
        TextView follow = (TextView) header.getChildAt(2);
        assertEquals("李华", name.getText().toString());
        assertNotNull(binding.sdv.getController());

        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Idling the main looper runs whatever the click posted before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注", follow.getText().toString());

        assertEquals(0, binding.getTabindex());
        assertTrue(binding.tvHome.isSelected());
        binding.tvUser.performClick();
        assertEquals(2, binding.getTabindex());
        assertTrue(binding.tvUser.isSelected() && !binding.tvHome.isSelected());
        binding.tvInfo.performClick();
        assertEquals(1, binding.getTabindex());
        assertTrue(binding.tvInfo.isSelected() && !binding.tvUser.isSelected());
    }
}
