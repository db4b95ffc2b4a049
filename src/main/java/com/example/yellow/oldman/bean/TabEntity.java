/*
 * Bottom-tab entry for the FlycoTabLayout CustomTabEntity interface. The constructor takes the
 * selected icon before the unselected one, the reverse of the field order. Swapping the arguments
 * shows the wrong icon in each state.
 */
package com.example.yellow.oldman.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部标签：标题、未选中图标、选中图标（构造时选中图标在前）
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private int unSelectedIcon;
    private int selectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
