/*
 * Advances a risk questionnaire one answer at a time. Each tap stores the tapped position as the
 * answer for currentIndex. On the last question it opens RiskResultActivity with uvbId, the value
 * returned by initStatusBar as "score", and the whole answer list.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RiskQuestionItemClickListener implements AdapterView.OnItemClickListener {
    final RiskRateActivity activity;

    RiskQuestionItemClickListener(RiskRateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 10 questions, indexes 0 to 8 record the answer, move on and redraw through
        // refreshQuestion, while index 9 records and opens the result.
        if(this.activity.currentIndex < this.activity.questions.size() - 1) {
            // set needs selections to already hold an entry at currentIndex; otherwise it throws
            // IndexOutOfBoundsException.
            this.activity.selections.set(this.activity.currentIndex, position);
            this.activity.currentIndex++;
            this.activity.refreshQuestion();
        }
        else if(this.activity.currentIndex == this.activity.questions.size() - 1) {
            this.activity.selections.set(this.activity.currentIndex, position);
            Intent intent = new Intent(this.activity, RiskResultActivity.class);
            intent.putExtra("uvb_id", this.activity.uvbId);
            intent.putExtra("score", this.activity.initStatusBar());
            intent.putIntegerArrayListExtra("currents", this.activity.selections);
            this.activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(this.activity, RiskResultActivity.class);
            intent.putExtra("uvb_id", this.activity.uvbId);
            intent.putExtra("score", this.activity.initStatusBar());
            intent.putIntegerArrayListExtra("currents", this.activity.selections);
            this.activity.startActivity(intent);
        }
    }
}
