/*
 * Mutable holder of a card's name and number, tied to a SelectCardActivity; both fields start null
 * until the setters are called.
 */
package com.baidu.vsfinance.activities;

class CardInfo {
    private String name;
    private String number;
    final SelectCardActivity activity;

    CardInfo(SelectCardActivity activity) {
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
