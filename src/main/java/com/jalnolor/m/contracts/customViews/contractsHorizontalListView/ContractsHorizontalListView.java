/*
 * Shows contracts in a horizontally scrolling list that snaps one item at a time, with a view-all
 * button below. The constructor inflates the layout, builds the adapter with a click handler and
 * attaches the snap helper. bindContracts must then be called to give the response to the adapter
 * and to set the button's visibility. Tapping a contract goes through handleContractClick to
 * openContractDetails. That method uses the stored result launcher when there is one and otherwise
 * starts the details activity directly.
 */
package com.jalnolor.m.contracts.customViews.contractsHorizontalListView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.ContractsAdapter;
import kotlin.jvm.functions.Function2;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.ContractDetails;
import com.jalnolor.m.R;
import com.jalnolor.m.contracts.data.Contract;
import com.jalnolor.m.contracts.data.ContractsData;
import com.jalnolor.m.contracts.data.ContractsResponse;

import java.util.ArrayList;

public final class ContractsHorizontalListView extends LinearLayout {
    public ContractsAdapter adapter;
    /**
     * Optional; when it is null, contract details open through startActivity and no result comes
     * back to the caller.
     */
    public ActivityResultLauncher contractDetailsResultLauncher;
    /**
     * Holds the last response passed to bindContracts and stays null until the first call.
     */
    public ContractsResponse contractsResponse;
    public RecyclerView recyclerView;
    public Button viewAllButton;

    public final ActivityResultLauncher getContractDetailsResultLauncher() {
        return this.contractDetailsResultLauncher;
    }

    public final void setContractDetailsResultLauncher(ActivityResultLauncher activityResultLauncher) {
        this.contractDetailsResultLauncher = activityResultLauncher;
    }

    public ContractsHorizontalListView(Context context, AttributeSet attributeSet, ActivityResultLauncher activityResultLauncher) {
        super(context, attributeSet);
        this.contractDetailsResultLauncher = activityResultLauncher;
        View.inflate(context, R.layout.contracts_horizontal_list_layout, this);
        View recyclerViewView = findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView) recyclerViewView;
        View viewAllButtonView = findViewById(R.id.btn_view_all);
        this.viewAllButton = (Button) viewAllButtonView;
        // Orientation 0 is horizontal, and false keeps the items in normal, non-reversed order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        // Adapts the adapter's two-argument callback, which passes a contract and a position, to a
        // Kotlin function. The position is unboxed but only the contract is used.
        final class ContractClickHandler extends Lambda implements Function2 {
            public ContractClickHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object contract, Object position) {
                handleClick((Contract) contract, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void handleClick(Contract contract, int position) {
                ContractsHorizontalListView.handleContractClick(ContractsHorizontalListView.this, contract);
            }
        }
        ContractsAdapter contractAdapter = new ContractsAdapter(context, true, true, false, new ContractClickHandler());
        this.adapter = contractAdapter;
        this.recyclerView.setAdapter(contractAdapter);
        // Makes each scroll settle on a single item, so the list behaves like a pager.
        new PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        AppUtilsKt.setOnClickAction(this.viewAllButton, new ViewAllAction(context));
    }

    public static final void handleContractClick(ContractsHorizontalListView view, Contract contract) {
        view.openContractDetails(contract);
    }

    public final void openContractDetails(Contract data) {
        // Puts the contract under the shared contract intent key so that the details screen can
        // read it back.
        Intent intent = new Intent(getContext(), (Class<?>) ContractDetails.class).putExtra(IntentExtraKey.CONTRACT.getKey(), data);
        ActivityResultLauncher activityResultLauncher = this.contractDetailsResultLauncher;
        if (activityResultLauncher != null) {
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent);
            }
        } else {
            getContext().startActivity(intent);
        }
    }

    /**
     * Can be called again with new data. A null response, or a response with no data or no
     * contract list, counts as zero contracts. Visibility 8 is GONE and 0 is VISIBLE, so five
     * contracts gives 5 < 6 and hides the button, while six contracts shows it.
     */
    public final void bindContracts(ContractsResponse contractsResponse) {
        this.contractsResponse = contractsResponse;
        this.adapter.setContractsResponse(contractsResponse);
        ContractsData data;
        ArrayList<Contract> contracts;
        // The view-all button is only shown once there are at least six contracts
        this.viewAllButton.setVisibility(((contractsResponse == null || (data = contractsResponse.getData()) == null || (contracts = data.getContracts()) == null) ? 0 : contracts.size()) < 6 ? 8 : 0);
    }
}
