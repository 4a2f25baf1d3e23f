/*
 * Reads the device's phone contacts, keeps only mainland mobile numbers and groups them under a
 * '#' or letter section for a pinned-section list with a side letter index, from which an invite
 * request can be sent. startLoading submits loadContactsTask to a cached thread pool. readContacts
 * fills contactsByLetter, flattens it into contactItems as header strings, each followed by its
 * contacts, with footerItem last, and then posts PhoneNumberLoadTask through
 * AppRuntime.mainHandler. Tapping invite sends selectedAccounts through a SyncAccountRequest, and
 * onDestroy stops both the pool and any pending request.
 */
package com.baidu.vsfinance.activities;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PhoneBookItem;
import com.baidu.vsfinance.models.SyncNewAccount;
import com.baidu.vsfinance.requests.SyncAccountRequest;
import com.baidu.vsfinance.response.ContactPhoneResponse;
import com.baidu.vsfinance.util.ApiResult;
import com.baidu.vsfinance.util.PinyinHelper;
import com.baidu.vsfinance.views.news.IndexView;
import com.baidu.vsfinance.views.news.PinnedSectionListView;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhoneNumberActivity extends BaseActivity implements View.OnClickListener {
    PinnedSectionListView listView;
    /**
     * Keyed by the first character of each sort name; SparseArray keeps its keys ascending, so '#'
     * (35) comes before 'A' to 'Z' when the groups are flattened.
     */
    SparseArray<ArrayList<PhoneBookItem>> contactsByLetter = new SparseArray<ArrayList<PhoneBookItem>>();
    /**
     * Rows for the list: a String section header, then that section's PhoneBookItem entries, with
     * footerItem appended last.
     */
    List<Object> contactItems = new ArrayList<Object>();
    private IndexView indexView;
    PhoneNumberAdapter adapter;
    private ArrayList<String> indexLabels;
    TextView loadingText;
    private Button inviteButton;
    /**
     * Invite selection keyed by an integer; sendInvites passes this same map to
     * SyncAccountRequest.
     */
    Map<Integer, SyncNewAccount> selectedAccounts = new HashMap<Integer, SyncNewAccount>();
    SyncAccountRequest inviteRequest;
    private ExecutorService executor;
    ContactPhoneResponse contactResponse;
    private PhoneNumberPlaceholderItem footerItem = new PhoneNumberPlaceholderItem(this);
    private Runnable loadContactsTask = new PhoneNumberRefreshTask(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a contact load that is still running, and any pending invite
        // request is broken and its reference cleared.
        if (null != executor && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (inviteRequest != null) {
            inviteRequest.breakHttpTask();
            inviteRequest = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonenumber);

        initStatusBar();
        initTitleBar();
        startLoading();
    }

    private void initTitleBar() {
        showTitleText("邀请好友");
        this.getLeftButton().setImageResource(R.drawable.back_btn_bg);
        this.getLeftButton().setOnClickListener(this);
        this.setContentBackgroundColor(Color.rgb(240, 239, 244));
    }

    private void initStatusBar() {
        listView = (PinnedSectionListView) findViewById(R.id.friendList);
        indexView = (IndexView) findViewById(R.id.letters);
        loadingText = (TextView) findViewById(R.id.text1);
        inviteButton = (Button) findViewById(R.id.invite);
        inviteButton.setOnClickListener(this);

        indexView.setOnIndexTouchedListener(new PhoneNumberLetterIndexListener(this));
    }

    private void startLoading() {
        // The pool is created on first use, and again if an earlier one was shut down.
        if (null == executor || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        showLoadingProgress("正在获取联系人...", null);
        executor.execute(loadContactsTask);
        // 27 labels for the side index: '#' followed by 'A' through 'Z'.
        indexLabels = new ArrayList<String>();
        indexLabels.add("#");
        for (int i = (int) 'A'; i <= (int) 'Z'; i++) {
            indexLabels.add(((char) i) + "");
        }
        indexView.setIndeces(indexLabels);
    }

    /**
     * Sets the section letter: empty for a missing name, otherwise looked up from the name's first
     * character through PinyinHelper. A null or empty lookup, or a first result whose code is not
     * 2, gives '#'. A code-2 result gives the upper-cased first character of its data, so data
     * starting with 'w' gives 'W'. For the character 曾 a code-2 result always gives 'Z', whatever
     * the data says.
     */
    private void computeSortName(PhoneBookItem pbi) {
        if (pbi.getName() == null || pbi.getName().equals("")) {
            pbi.setSortName("");
        } else {
            if (pbi.getName().length() > 1) {
            }

            pbi.setSortName("");
            ArrayList<ApiResult> pros =
                    PinyinHelper.getInstance().get(String.valueOf(pbi.getName().charAt(0)));
            if (pros == null || pros.size() == 0) {
                pbi.setSortName("#");
                return;
            }

            ApiResult pro = pros.get(0);
            if (String.valueOf(pbi.getName().charAt(0)).equals("曾")) {
                if (pro.code == 2) {
                    pbi.setSortName("Z");
                } else
                    pbi.setSortName("#");
            } else if (pro.code == 2) {
                pbi.setSortName(String.valueOf(pro.data.charAt(0)).toUpperCase());
            } else
                pbi.setSortName("#");

        }
    }

    /**
     * 把联系人加入字符 c 对应的分组
     */
    private void addToLetterGroup(char c, PhoneBookItem item) {
        // The first contact for a key creates that key's list; later contacts are added to the
        // existing list.
        if (contactsByLetter.get(c) == null) {
            ArrayList<PhoneBookItem> addpbis = new ArrayList<PhoneBookItem>();
            addpbis.add(item);
            contactsByLetter.append(c, addpbis);
            return;
        }
        ArrayList<PhoneBookItem> pbis = contactsByLetter.get(c);
        if (pbis != null) {
            pbis.add(item);
        } else {
            ArrayList<PhoneBookItem> addpbis = new ArrayList<PhoneBookItem>();
            addpbis.add(item);
            contactsByLetter.append(c, addpbis);
        }
    }

    /**
     * 把联系人按sort name的首字符放入对应的组内
     */
    private void groupByInitial(PhoneBookItem item) {
        // An empty sort name, which is set for contacts without a name, keeps the contact out of
        // every section.
        if (!StringUtils.isEmpty(item.getSortName())) {
            char[] chars = item.getSortName().toCharArray();
            if (null != chars && chars.length > 0)
                addToLetterGroup(chars[0], item);
        }
    }

    final void readContacts() {
        String[] PHONES_PROJECTION = new String[] {
                Phone.NUMBER, Phone.DISPLAY_NAME
        };
        // Sorted by display name, so contacts keep name order within each section.
        Cursor phoneCursor =
                getApplicationContext().getContentResolver().query(Phone.CONTENT_URI,
                        PHONES_PROJECTION, null, null, Phone.DISPLAY_NAME);

        while (phoneCursor.moveToNext()) {
            String name = phoneCursor.getString(1);
            String phone = phoneCursor.getString(0);

            PhoneBookItem pbi = new PhoneBookItem();
            pbi.setNumber(normalizePhone(phone));
            // normalizePhone returns null for anything other than a mainland mobile number, and
            // such a contact is skipped.
            if (pbi.getNumber() == null) {
                continue;
            }
            pbi.setName(name);
            computeSortName(pbi);
            groupByInitial(pbi);
        }

        phoneCursor.close();

        // Walks keys in ascending order; each non-empty group adds its upper-cased key as a
        // header, followed by its contacts.
        for (int i = 0; i < contactsByLetter.size(); i++) {
            char c = (char) contactsByLetter.keyAt(i);
            ArrayList<PhoneBookItem> items = contactsByLetter.get(c);
            if (items != null && items.size() > 0) {
                String key = String.valueOf(c).toUpperCase();
                contactItems.add(key);
                contactItems.addAll(items);
            }
        }
        // The footer is added only when at least one contact was found, so an empty phone book
        // leaves the list empty.
        if (contactItems.size() > 0) {
            contactItems.add(footerItem);
        }
        // The results are handed to PhoneNumberLoadTask through AppRuntime.mainHandler instead of
        // touching the views here.
        AppRuntime.mainHandler.post(new PhoneNumberLoadTask(this));
    }

    final void hideViews() {
        listView.setVisibility(View.GONE);
        indexView.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        inviteButton.setVisibility(View.GONE);
    }

    final void showErrorDialog() {
        this.showPopDialog("温馨提示", contactResponse.getMessage(),
                new PhoneNumberCloseClickListener(this));
    }

    private void sendInvites(Map<Integer, SyncNewAccount> selectedAccounts) {
        // An earlier invite request is broken and dropped first, so at most one invite request is
        // held at a time.
        if (inviteRequest != null) {
            inviteRequest.breakHttpTask();
            inviteRequest = null;
        }
        showLoadingProgress("正在邀请好友...", null);
        inviteRequest = new SyncAccountRequest(selectedAccounts);
        inviteRequest.StartRequest(new PhoneNumberSendCallback(this));
    }

    // 只接受大陆手机号，返回去掉国家码后的11位号码，否则返回 null
    private String normalizePhone(String phone) {
        // Spaces and dashes are removed first. The result must then be an optional +86, 86, 086 or
        // 0086 prefix followed by 11 digits that start with 1. For example, '+86 138-0013-8000'
        // becomes '+8613800138000', and its last 11 digits '13800138000' are returned.
        String temp = phone.replace(" ", "").replace("-", "");
        if (temp.matches("(\\+86|86|086|0086)?1\\d{10}")) {
            return temp.substring(temp.length() - 11);
        }
        return null;
    }

    private void onInviteClicked() {
        sendInvites(selectedAccounts);
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen, and the invite button sends the current selection.
        switch (v.getId()) {
            case R.id.left_btn: {
                finish();
            }
                break;
            case R.id.invite: {
                onInviteClicked();
            }
                break;
        }
    }
}
