/*
 * Lists the current user's delivery addresses and lets them pick one, mark one as default, edit,
 * add or delete one. initView reads the "mode" and "user" extras, sets up the header and adapter,
 * then calls getNextPage(true), which clears addrData and asks for the address list of the current
 * user id. The response fills addrData and sets mCheckedPosition to the first default address, and
 * AddrAdapter draws each row through an AddrItem holder. A row tap either marks that address as
 * default (when a "user" extra is present) or returns it as JSON to the caller, and a long press
 * deletes it after confirmation. The left header button's result depends on isDeleter and
 * isSelectMode, which deletes, add or edit returns, and default changes set.
 */
package com.garravik.plife.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.garravik.plife.R;
import com.garravik.plife.entity.Address;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.TextHeader;

public class AddressList extends BaseListActivity {
    /**
     * Shadows the base class field of the same name; setAdapter hands this same instance to the
     * base, so both refer to one adapter.
     */
    AddrAdapter adapter;

    /**
     * Backing rows for the adapter; a reset load clears it before the new response is appended.
     */
    PageData<Address> addrData = new PageData<>();


    boolean selectMode = false;
    /**
     * Index of the row whose radio button shows as checked; -1 means no row is checked, and
     * showData compares each row's position to it.
     */
    private int mCheckedPosition;
    /**
     * The address last passed to setDefaultAddr, returned as JSON when the left header button
     * closes the screen in select mode.
     */
    private Address address;
    /**
     * Becomes true once a default is chosen, so the left header button returns that address
     * instead of just closing.
     */
    private boolean isSelectMode = false;

    /**
     * Set after a delete or a successful add or edit; it wins over isSelectMode on exit and makes
     * the result carry an empty "addr".
     */
    private boolean isDeleter = false;

    /**
     * A non-empty value makes row taps mark a default instead of returning the row to the caller.
     */
    private String user ;

    /**
     * False only until the first reload is triggered, so only the first load shows the loading
     * dialog; later reloads set it true first.
     */
    private boolean isLoad = false;

    @Override
    protected void initView(Bundle savedInstanceState) {

        selectMode = getIntent().getBooleanExtra("mode", false);
        user = getIntent().getStringExtra("user");
        setHasHeader(true);
        header.setImg_left(R.mipmap.return_btn)
                .setText_middle("配送地址")
                .setText_right("新增")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        // Order matters: after any delete or add or edit return, the empty "addr"
                        // is sent even if a default was also chosen.
                        if (isDeleter) {
                            Intent intent = new Intent();
                            intent.putExtra("addr","");
                            AddressList.this.setResult(RESULT_OK, intent);
                            finish();
                        } else if (isSelectMode){
                            Intent intent = new Intent();
                            intent.putExtra("addr", Helper.Gs().toJson(address));
                            AddressList.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            finish();
                        }


                    }

                    @Override
                    public void onRightClick(View v) {
                        Intent intent = new Intent(AddressList.this, AddAddress.class);
                        // Request code 1 is the one onActivityResult checks, shared with the row
                        // edit button.
                        startActivityForResult(intent, 1);

                    }
                });

        adapter = new AddrAdapter();

        // Must come before super.initView, which attaches the stored adapter to listView;
        // reversing them would hand the list a null adapter.
        setAdapter(adapter);
        super.initView(savedInstanceState);
        // Load-more is turned off, so only pull-to-refresh and explicit calls trigger reloads.
        listView.setPullLoadEnable(false);
        listView.setDividerHeight(0);
        getNextPage(true);


    }

    /**
     * With reset true the old rows are cleared and redrawn empty before the request, so stale
     * addresses do not stay on screen while it runs. With false, the response is appended to the
     * rows already held.
     */
    private void getNextPage(final boolean reset) {


        if (!isLoad) showLoading();
        if (reset) {
            addrData.reset();
            adapter.notifyDataSetChanged();
        }

        Giwarp(Helper.Gi().
                AddressList(null,app.getUsetId()))
                .subscribe(new MyObserver<BaseListEntity1<Address>>(this) {
                    @Override
                    public void doNext(BaseListEntity1<Address> o) {
                        hideLoading();

                            addrData.pushback(o.result.list);
                            // Example: three rows whose isDefault is false, true, true stop the
                            // loop at i = 1, so only the second row shows as checked.
                            int l = addrData.data.size();
                            // check the first default address; with none, no row is checked
                            mCheckedPosition = -1;
                            for (int i = 0; i < l; i++) {
                                if (addrData.data.get(i).isDefault()) {
                                    mCheckedPosition = i;
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();


                    }

                    // Runs once the request finishes, whichever of a first load, refresh or delete
                    // started it, and stops both list indicators.
                    @Override
                    public void onCompleted() {
                        hideLoading();
                        listView.stopLoadMore();
                        listView.stopRefresh();
                    }

                });
    }

    @Override
    public void onRefresh() {
        // Set first so a pull-to-refresh shows only the list's own indicator and not the loading
        // dialog.
        isLoad = true;
        getNextPage(true);
    }

    @Override
    public void onLoadMore() {
        isLoad = true;
        getNextPage(false);
    }

    /**
     * Left empty because row taps are handled by the listeners each AddrItem sets on its own
     * views.
     */
    @Override
    public void onItemClick(int position) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after both adding and editing, since both start AddAddress with code 1;
        // isDeleter makes the later exit return an empty "addr".
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                isLoad = true;
                isDeleter = true;
                getNextPage(true);
            }
        }
    }

    /**
     * Supplies addrData and the addr_item row layout to the base adapter, and gives each row view
     * its own AddrItem holder.
     */
    class AddrAdapter extends BaseListAdapter {

        @Override
        public PageData getCurrentData() {
            return addrData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.addr_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new AddrItem(v);
        }

    }

    /**
     * address and isSelectMode are set before the request, so the left header button returns this
     * address even if the request fails; the response body is not used.
     */
    private void setDefaultAddr(Address obj) {

        address = obj;
        isSelectMode = true;
        Giwarp(Helper.Gi()
                .SetDefaultAddress(obj.id,app.getUsetId())).subscribe(new MyObserver<BaseListEntity2<Address>>(this) {
            @Override
            public void doNext(BaseListEntity2<Address> o) {
            }
        });
    }
    /**
     * Holder for one address row; obj and postion are not declared here and are read from
     * IListItem.
     */
    class AddrItem extends IListItem<Address> {

        @Bind(R.id.ai_name)
        TextView aiName;
        @Bind(R.id.ai_phone)
        TextView aiPhone;
        @Bind(R.id.ai_addr)
        TextView aiAddr;
        @Bind(R.id.ai_checker)
        RadioButton aiChecker;
        @Bind(R.id.ai_edit)
        TextView aiEdit;
        @Bind(R.id.ai_edit_zone)
        LinearLayout zone;
        @Bind(R.id.delete)
        LinearLayout delete;
        @Bind(R.id.line_deleter)
        LinearLayout linearLayout;
        @Bind(R.id.swipe)
        SwipeLayout swipe;


        public AddrItem(View itemView) {
            super(itemView);
            // Must run before any listener below, because the bound fields are null until then.
            ButterKnife.bind(this, itemView);
            // Swiping is disabled; deleting goes through the long-press dialog instead.
            swipe.setSwipeEnabled(false);
            linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddressList.this);
                    // Not cancelable, so the dialog only closes through one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("是否删除此条数据");
                    alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showLoading();
                            // Set before the request, so an exit after this tap returns an empty
                            // "addr".
                            isDeleter = true;
                            Giwarp(Helper.Gi()
                                    .DelectAddress(obj.id,app.getUsetId()))
                            .subscribe(new MyObserver<BaseListEntity2<Address>>(AddressList.this) {
                                @Override
                                public void doNext(BaseListEntity2<Address> o) {
                                    hideLoading();
                                    isLoad = true;
                                    // After the delete, the whole list is reloaded and the checked
                                    // row recomputed from the new data; isLoad keeps a second
                                    // loading dialog from showing.
                                    getNextPage(true);
                                }
                            });
                        }
                    });
                    alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                    // Consumed, so releasing the finger does not also fire the click listener below.
                    return true;
                }
            });

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a "user" extra the tap marks this row as default like the radio button
                    // does; without one, the row is returned as JSON and the screen closes.
                    if (!TextUtils.isEmpty(user)) {
                        mCheckedPosition = postion;
                        adapter.notifyDataSetChanged();
                        setDefaultAddr(obj);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("addr",Helper.Gs().toJson(addrData.data.get(postion)));
                        AddressList.this.setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });


        }

        @Override
        public void showData() {
            aiName.setText(obj.data.contacts);
            aiPhone.setText(obj.data.phone);
            // Area and detail address are joined with no separator.
            aiAddr.setText(obj.data.receiving_area + obj.data.detail_address);
            // A row is checked only when its position equals mCheckedPosition, so -1 leaves every
            // row unchecked.
            aiChecker.setChecked(postion == mCheckedPosition);
        }

        /**
         * Reached through the binder's debounced listeners for these two ids.
         */
        @OnClick({R.id.ai_checker, R.id.ai_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ai_checker:
                        // The check moves on screen at once, before the server answers, by
                        // redrawing every row against the new index.
                        mCheckedPosition = postion;
                        adapter.notifyDataSetChanged();
                        setDefaultAddr(obj);
                    break;
                case R.id.ai_edit:
                    Intent intent = new Intent(AddressList.this, AddAddress.class);
                    // The edit screen gets this row's address as JSON and returns with code 1,
                    // which triggers a full reload.
                    intent.putExtra("addr",Helper.Gs().toJson(obj));
                    startActivityForResult(intent, 1);
                    break;
            }
        }




    }
}
