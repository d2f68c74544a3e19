/*
 * Describes one goods group with its code, name, item count, type and a selection flag. Equality
 * and hash both depend only on the group code, so two entries with the same code count as one in
 * sets and list lookups, whatever their names, counts or selection.
 */
package com.dalsaza.umgg.bean;

/**
 * 商品分组实体
 *
 */
public class GroupEntity {
    /**
     * 分组编码
     */
    private String groupCode;
    /**
     * 分组名称
     */
    private String groupName;
    //    分组商品件数
    private String productNum;
    /**
     * 分组类型
     */
    private String groupType;
    /**
     * 是否选中
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Null or a different class never matches; a null own code also leaves result false.
        if (obj == null || getClass() != obj.getClass()) {
            result = false;
        } else {
            GroupEntity temp = (GroupEntity) obj;
            if (getGroupCode() != null) {
                result = getGroupCode().equals(temp.getGroupCode());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, otherwise the code's own hash, so equal entries get equal
        // hashes.
        int hasCode = getGroupCode() == null ? 0 : getGroupCode().hashCode();
        return hasCode;
    }


}
