/*
 * Shows the activity_main1 layout and adds a new DeviceListFragment into its container_a view when
 * the activity is created.
 */
package com.quasanor.insigniatvremote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.discovery.DeviceListFragment;

public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);


        getSupportFragmentManager().
                beginTransaction().add(R.id.container_a,new DeviceListFragment()).commit();
    }
}
