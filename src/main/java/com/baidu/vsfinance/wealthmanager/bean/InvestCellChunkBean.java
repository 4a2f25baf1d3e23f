/*
 * Holds one category chunk of holdings, mapped by afinal to the InvestCellChunkBean table. A chunk
 * groups a list of InvestCellBean cells under a classify name and type, with its own total and
 * percent strings. Apart from plain accessors, the one piece of behaviour is getStatus, which
 * supplies a default title status on first read.
 */
package com.baidu.vsfinance.wealthmanager.bean;

import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "InvestCellChunkBean")
public class InvestCellChunkBean {

    @Id
    private int chunkBeanId;

    private String user_id;
    private String db_classify_type;
    private String classify_name;
    private String zcze;
    /**
     * The cells grouped under this chunk; null until set, since nothing initialises it.
     */
    private List<InvestCellBean> list;
    private String percent;
    private InvestCellTitleStatus status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDb_classify_type() {
        return db_classify_type;
    }

    public void setDb_classify_type(String db_classify_type) {
        this.db_classify_type = db_classify_type;
    }

    public InvestCellTitleStatus getStatus() {
        // Lazy default: the first read on a chunk with no status creates one set to 1 and keeps
        // it, so the getter never returns null; after setStatus(null) the next read builds a fresh
        // default.
        if (status == null){
            status = new InvestCellTitleStatus();
            status.setStatus(1);
        }
        return status;
    }

    public void setStatus(InvestCellTitleStatus status) {
        this.status = status;
    }

    public List<InvestCellBean> getList() {
        return list;
    }

    public void setList(List<InvestCellBean> list) {
        this.list = list;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getZcze() {
        return zcze;
    }

    public void setZcze(String zcze) {
        this.zcze = zcze;
    }
}
