/*
 * Handles taps on investment rows by reading the row position from the InvestViewHolder tag and
 * opening a detail screen for the bean at that position. Beans with fund type "1" go to
 * WealthAssetDetailActivity with only the fund code. Every other type goes to AssetDetailActivity
 * with a Value carrying code, type, vendor id and total.
 */
package com.baidu.vsfinance.wealthmanager.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.activities.AssetDetailActivity;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.wealth.activities.WealthAssetDetailActivity;

class InvestClickListener implements View.OnClickListener
{
    final InvestAdapter adapter;

    InvestClickListener(InvestAdapter investAdapter)
    {
        this.adapter = investAdapter;
    }

    public void onClick(View view)
    {
        // A view whose tag is not a holder is ignored.
        if ((view.getTag() instanceof InvestViewHolder))
        {
            int i = ((InvestViewHolder)view.getTag()).position;
            if ((this.adapter.items.get(i)).getFund_type().equals("1"))
            {
                Intent intent = new Intent(this.adapter.context, WealthAssetDetailActivity.class);
                intent.putExtra("fundCode", this.adapter.items.get(i).getFund_code());
                this.adapter.context.startActivity(intent);
                return;
            }else
            {	            	
                Intent intent = new Intent(this.adapter.context, AssetDetailActivity.class);
	            // Value goes in as an intent extra, so it must be a type putExtra accepts, such as
	            // Serializable or Parcelable.
	            Value value = new Value();
	            value.setFund_code(this.adapter.items.get(i).getFund_code());
	            value.setFund_type(this.adapter.items.get(i).getFund_type());
	            value.setVendor_id(this.adapter.items.get(i).getVendor_id());
	            value.setZcze(this.adapter.items.get(i).getZcze());
	            intent.putExtra("value", value);
                this.adapter.context.startActivity(intent);
                return;
            }
        }              
    }
}
