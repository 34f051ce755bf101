/*
 * Feeds a view pager from two parallel lists: AddFragment appends a fragment and its title
 * together, so the same index yields both in getItem and getPageTitle, and getCount is the number
 * of added pairs.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> listFragment = new ArrayList<>();
    private final List<String>listTitles = new ArrayList<>();

    public CustomFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
    public void AddFragment(Fragment fragment,String titles){
        listFragment.add(fragment);
        listTitles.add(titles);
    }

    @Override
    public int getCount() {
        return listTitles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // An index at or past the list size makes ArrayList throw IndexOutOfBoundsException.
        return listFragment.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return listTitles.get(position);
    }

}
