package cn.com.velveno.core.base.response;

import java.util.List;

/**
 * 分页数据: records of the page and total record count.
 */
public class BasePageDataBean<T> {
    private List<T> records;
    private String total;

    public List<T> getRecords() { return records; }
    public void setRecords(List<T> records) { this.records = records; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
}
