/*
 * Tests for the custom gift screen. The style chips set the price and thumbnail. The template
 * picker returns a template whose options prefill the content fields, and a suggestion button
 * cycles an option's text. Each option's content is checked against its pattern, and a valid
 * submission creates an order and opens PayActivity with its charge id. The image helper uses
 * reflection to read the URL handed to a Fresco view. The second test covers refusals: no gift, a
 * gift without styles, and empty content.
 */
package com.pelrorio.qicodegift.order;

import static com.pelrorio.qicodegift.order.OrderFlow.binding;
import static com.pelrorio.qicodegift.order.OrderFlow.follow;
import static com.pelrorio.qicodegift.order.OrderFlow.row;
import static com.pelrorio.qicodegift.order.OrderFlow.tap;
import static com.pelrorio.qicodegift.order.OrderFlow.text;
import static com.pelrorio.qicodegift.order.OrderFlow.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityCustomGiftBinding;
import com.pelrorio.giftbox.databinding.ActivityPayBinding;
import com.pelrorio.giftbox.databinding.ActivityTemplateSelectBinding;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.CustomGiftActivity;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.activity.TemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class CustomGiftTest extends AppTestBase {

    /** The URL the image view was handed (Fresco keeps it in its controller's request). */
    private static String image(SimpleDraweeView view) throws Exception {
        // Reads the controller's private mDataSourceSupplier and scans every declared field of
        // that supplier for an ImageRequest, returning its source URI, or null if none is found.
        // If the private field is renamed, getDeclaredField throws NoSuchFieldException.
        Field supplier = view.getController().getClass().getDeclaredField("mDataSourceSupplier");
        supplier.setAccessible(true);
        Object source = supplier.get(view.getController());
        for (Field f : source.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(source) instanceof ImageRequest) return ((ImageRequest) f.get(source)).getSourceUri().toString();
        }
        return null;
    }

    private static EditText content(ActivityCustomGiftBinding b, int option) {
        // Returns the content field inside the option row at that index of the options container.
        return b.llCustomOptionsContainer.getChildAt(option).findViewById(R.id.et_option_content);
    }

    @Test
    public void styleTemplateAndOptionsMakeTheOrder() throws Exception {
        logIn();
        CustomGiftActivity custom = OrderFlow.openCustomGift();
        ActivityCustomGiftBinding b = binding(custom);
        assertEquals(R.id.ll_title, b.llTitle.getId());
        assertEquals("标准款", text(b.flStyles.getChildAt(0)));
        assertEquals("礼盒款", text(b.flStyles.getChildAt(1)));
        assertTrue(b.flStyles.getChildAt(0).isSelected());
        // Style 0 (标准款) costs ¥44.00. Selecting style 1 (礼盒款) changes the price to ¥64.00 and
        // swaps the thumbnail.
        assertEquals("¥44.00", text(b.tvGiftCustomStylePrice));
        assertEquals(url("img/gift/1/style1.jpg"), image(b.sdvStyleThumb));
        b.flStyles.getChildAt(1).performClick();
        assertTrue(b.flStyles.getChildAt(1).isSelected());
        assertEquals("¥64.00", text(b.tvGiftCustomStylePrice));
        assertEquals(url("img/gift/1/style2.jpg"), image(b.sdvStyleThumb));

        // template picker: two columns, the current one marked, the tapped index returned
        assertEquals("简约刻字", text(b.tvCustomGiftStyleName));
        assertEquals(url("img/gift/1/tpl1.jpg"), image(b.sdvCustomGiftTemplate));
        tap(custom, "点击更换");
        TemplateActivity picker = follow(custom, TemplateActivity.class);
        ActivityTemplateSelectBinding tb = binding(picker);
        View first = row(tb.rcvTemplate, 0), second = row(tb.rcvTemplate, 1);
        // Equal tops with the second row at or right of the first row's right edge means the two
        // rows sit side by side in two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        // Only the current template's name is drawn in white.
        int white = picker.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) first.findViewById(R.id.tv_template_name)).getCurrentTextColor());
        assertTrue(white != ((TextView) second.findViewById(R.id.tv_template_name)).getCurrentTextColor());
        // the image is sized by the template image's ratio
        assertEquals(1.5f, ((SimpleDraweeView) second.findViewById(R.id.sdv_template)).getAspectRatio(), 0.001f);
        second.performClick();
        OrderFlow.returnResult(custom, picker);
        assertEquals("纪念日", text(b.tvCustomGiftStyleName));
        assertEquals(url("img/gift/1/tpl2.jpg"), image(b.sdvCustomGiftTemplate));
        // Template 2 (纪念日) brings two options, prefilled with 小明 and 2016-05-20.
        assertEquals(2, b.llCustomOptionsContainer.getChildCount());
        assertEquals("小明", text(content(b, 0)));
        assertEquals("2016-05-20", text(content(b, 1)));

        // the suggestion button cycles through the option's suggestions
        View suggest = b.llCustomOptionsContainer.getChildAt(0).findViewById(R.id.img_suggestion_options_entry);
        suggest.performClick();
        suggest.performClick();
        // Two taps reach Lucy, and a third wraps back to the starting 小明.
        assertEquals("Lucy", text(content(b, 0)));
        suggest.performClick();
        assertEquals("小明", text(content(b, 0)));

        // content failing the option's pattern shows its format description and sends nothing
        content(b, 1).setText("2016/05/20");
        tap(custom, "立即定制");
        // The slash-separated date fails the option's pattern, and the toast shows that option's
        // format description.
        assertEquals("日期格式如 2016-05-20", ShadowToast.getTextOfLatestToast());
        content(b, 1).setText("2016-02-14");
        tap(custom, "立即定制");
        idleUntil(() -> shadowOf(custom).peekNextStartedActivity() != null);
        // the seed's orders end at 4: this is the only order made
        assertEquals(5, shadowOf(custom).peekNextStartedActivity().getIntExtra("INTENT_KEY_GIFT_CHARGE_ID", 0));
        ActivityPayBinding pb = binding(follow(custom, PayActivity.class));
        idleUntil(() -> pb.tvStyleName.getText().length() > 0);
        // The pay screen for the new order shows the style chosen earlier, 礼盒款.
        assertEquals("礼盒款", text(pb.tvStyleName));
    }

    @Test
    public void missingChoicesAndEmptyContentSendNothing() {
        logIn();
        // With no extras the screen has no gift, and tapping customise gives 礼物信息错误 (gift
        // information error).
        CustomGiftActivity noGift = Robolectric.setupActivity(CustomGiftActivity.class);
        tap(noGift, "立即定制");
        assertEquals("礼物信息错误", ShadowToast.getTextOfLatestToast());
        // a gift whose styles never arrive leaves no style chosen
        CustomGiftActivity noStyle = Robolectric.buildActivity(CustomGiftActivity.class,
                new Intent().putExtra("INTENT_KEY_ORDER_ID", 99)).setup().get();
        idleUntil(() -> "礼物不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(noStyle, "立即定制");
        assertEquals("请选择一款样式", ShadowToast.getTextOfLatestToast());

        CustomGiftActivity custom = OrderFlow.openCustomGift();
        ActivityCustomGiftBinding b = binding(custom);
        // Emptying the first option's content is refused with 定制内容不能为空 (content must not be
        // empty).
        content(b, 0).setText("");
        tap(custom, "立即定制");
        assertEquals("定制内容不能为空", ShadowToast.getTextOfLatestToast());
        content(b, 0).setText("生日快乐");
        tap(custom, "立即定制");
        idleUntil(() -> shadowOf(custom).peekNextStartedActivity() != null);
        // Only the valid submission made an order, number 5. Neither refused screen started an
        // activity.
        assertEquals(5, shadowOf(custom).getNextStartedActivity().getIntExtra("INTENT_KEY_GIFT_CHARGE_ID", 0));
        assertNull(shadowOf(noGift).getNextStartedActivity());
        assertNull(shadowOf(noStyle).getNextStartedActivity());
    }
}
