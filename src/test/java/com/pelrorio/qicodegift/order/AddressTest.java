/*
 * Tests for choosing and adding a shipping address from the pay screen. AddressBook is a fake
 * contacts provider that one test registers, so the contact picker's result resolves to a name and
 * phone number. The first test opens the address manager from the pay screen, moves the default
 * tag to the second row and returns that row to the pay screen. It then confirms with a new pay
 * screen for order 4 that the server kept the default. The second test takes a new user through
 * the province, city and zone spinners, the field checks, the contact picker and a save as
 * default.
 */
package com.pelrorio.qicodegift.order;

import static com.pelrorio.qicodegift.order.OrderFlow.binding;
import static com.pelrorio.qicodegift.order.OrderFlow.row;
import static com.pelrorio.qicodegift.order.OrderFlow.tap;
import static com.pelrorio.qicodegift.order.OrderFlow.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityAddAddressBinding;
import com.pelrorio.giftbox.databinding.ActivityAddressManagerBinding;
import com.pelrorio.giftbox.databinding.ActivityPayBinding;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.AddAddressActivity;
import com.pelrorio.qicodegift.activity.AddressManagerActivity;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.model.PolicyAddressResponse.ResultBean.AddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTestBase {

    /** The phone's address book: contact 7, 王五, with two numbers (the last one is kept). */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries are those whose path starts with /data/phones, and args[0] is the
            // contact id. Only contact 7 gets rows; any other id gives an empty cursor.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER});
                if ("7".equals(args[0])) phones.addRow(new Object[]{"13600000000"});
                if ("7".equals(args[0])) phones.addRow(new Object[]{"13700000007"});
                return phones;
            }
            // Any other query is treated as a contact lookup. It returns one row whose _ID is the
            // URI's last segment, so a picked .../contacts/7 yields id "7" for the phone query.
            MatrixCursor contact = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{uri.getLastPathSegment(), "王五"});
            return contact;
        }

        /**
         * onCreate returns true so the provider counts as loaded. The write methods change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Joins the full_name of every AddressBean in the spinner's adapter with spaces and trims the
     * result. A null adapter gives "". Two provinces 广东省 and 浙江省 give "广东省 浙江省".
     */
    private static String names(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            out.append(((AddressBean) spinner.getAdapter().getItem(i)).getFull_name()).append(' ');
        }
        return out.toString().trim();
    }

    /** A pay screen, once it shows an address. */
    private static ActivityPayBinding payScreen(Intent intent) {
        ActivityPayBinding b = binding(Robolectric.buildActivity(PayActivity.class, intent).setup().get());
        idleUntil(() -> b.rlAddress.getVisibility() == View.VISIBLE);
        return b;
    }

    @Test
    public void listTagsDefaultSetsItAndReturnsTheTappedRow() {
        logIn();
        PayActivity pay = OrderFlow.openPay();
        ActivityPayBinding b = binding(pay);
        idleUntil(() -> b.rlAddress.getVisibility() == View.VISIBLE);
        b.rlAddress.performClick();
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class,
                shadowOf(pay).peekNextStartedActivity()).setup().get();
        RecyclerView rcv = ((ActivityAddressManagerBinding) binding(manager)).rcv;
        assertEquals(R.id.layout_title, ((ActivityAddressManagerBinding) binding(manager)).layoutTitle.getId());
        View first = row(rcv, 0), second = row(rcv, 1);
        assertEquals("张三", text(first, R.id.tv_accept_name));
        assertEquals("广东省广州市天河区天河路100号 5楼", text(first, R.id.tv_address));
        assertEquals("默认", text(first, R.id.tv_default_tag));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_selected).getVisibility());
        assertEquals("李四", text(second, R.id.tv_accept_name));
        assertEquals("设置默认", text(second, R.id.tv_default_tag));

        // Tapping 设置默认 (set default) on the second row should move the 默认 (default) tag to it and
        // turn the first row's tag back to 设置默认.
        second.findViewById(R.id.tv_default_tag).performClick();
        idleUntil(() -> "默认".equals(text(row(rcv, 1), R.id.tv_default_tag)));
        assertEquals("默认", text(row(rcv, 1), R.id.tv_default_tag));
        assertEquals("设置默认", text(row(rcv, 0), R.id.tv_default_tag));
        row(rcv, 1).performClick();
        // Hands the manager's result back to the pay screen, which then shows the tapped row's
        // recipient, 李四.
        OrderFlow.returnResult(pay, manager);
        assertEquals("李四", text(b.rlAddress, R.id.tv_accept_name));
        // the server keeps the new default: the unpaid order 4 (no address yet) shows it
        ActivityPayBinding other = payScreen(new Intent().putExtra("INTENT_KEY_GIFT_CHARGE_ID", 4));
        assertEquals("李四", text(other.rlAddress, R.id.tv_accept_name));
    }

    @Test
    public void newUserAddsAnAddressFromThePayScreen() {
        // A new user has no address, so the pay screen starts without one.
        OrderFlow.logInNewUser(server, "13911112222");
        PayActivity pay = OrderFlow.openPay();
        ActivityPayBinding b = binding(pay);
        // no default address (-5000, asked before the price shown): the add-address line stays
        assertEquals(View.VISIBLE, b.llNoDefaultAddr.getVisibility());
        assertEquals(View.GONE, b.rlAddress.getVisibility());
        tap(pay, "去支付");
        // Paying without an address is refused with 请填写收货地址 (fill in a shipping address).
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        b.llNoDefaultAddr.performClick();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(pay).peekNextStartedActivityForResult().intent).setup().get();
        ActivityAddAddressBinding ab = binding(add);
        assertEquals(R.id.layout_title, ab.layoutTitle.getId());
        // The zone spinner is the last level of the cascade, so once it has an adapter the
        // province and city spinners are loaded too.
        idleUntil(() -> ab.spinnerZone.getAdapter() != null);
        assertEquals("广东省 浙江省", names(ab.spinnerProv));
        assertEquals("广州市 深圳市", names(ab.spinnerCity));
        assertEquals("天河区 越秀区", names(ab.spinnerZone));
        // Choosing province 1 (浙江省) reloads the cities, which default to the first city, 杭州市. The
        // zones then start with 西湖区.
        ab.spinnerProv.setSelection(1);
        idleUntil(() -> names(ab.spinnerZone).startsWith("西湖区"));
        assertEquals("杭州市 宁波市", names(ab.spinnerCity));
        // Choosing city 1 (宁波市) reloads the zones to 海曙区 and 鄞州区.
        ab.spinnerCity.setSelection(1);
        idleUntil(() -> names(ab.spinnerZone).startsWith("海曙区"));
        assertEquals("海曙区 鄞州区", names(ab.spinnerZone));

        // fields are checked in order
        tap(add, "保存");
        // With everything empty, the detailed address is reported first (请输入详细地址). After it is
        // filled, the recipient name is reported next (请输入收货人姓名).
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ab.etDetailAddress.setText("中山路8号");
        tap(add, "保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        // the contact picker fills name and phone
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        tap(add, "通讯录");
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked contact's URI, .../contacts/7, as the picker's result.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")));
        assertEquals("王五", text(ab.etContact));
        assertEquals("13700000007", text(ab.etPhone));

        ab.cbDefault.setChecked(true);
        tap(add, "保存");
        // A successful save finishes the add screen, and the toast 新增地址成功 (address added) follows.
        idleUntil(add::isFinishing);
        assertEquals("新增地址成功", ShadowToast.getTextOfLatestToast());
        OrderFlow.returnResult(pay, add);
        assertEquals(View.VISIBLE, b.rlAddress.getVisibility());
        assertEquals("王五", text(b.rlAddress, R.id.tv_accept_name));
        // The shown address joins province, city, zone and detail: 浙江省 + 宁波市 + 海曙区 + 中山路8号.
        assertEquals("浙江省宁波市海曙区中山路8号", text(b.rlAddress, R.id.tv_address));
        // stored on the server as the user's default
        assertEquals("王五", text(payScreen(pay.getIntent()).rlAddress, R.id.tv_accept_name));
    }
}
