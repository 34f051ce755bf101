/*
 * onCreate wires the buy button to the billing purchase flow and then asks AdManager whether the
 * user is already ad-free; both that check and a successful purchase go through showOwned, which
 * switches the screen to its owned state.
 */
package com.quasanor.insigniatvremote.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quasanor.insigniatvremote.R;

import app.control.AdManager;
import standin.BillingStandIn;

/**
 * Offers Premium, bought through the store's billing; once bought it says so and closes.
 */
public class PremiumActivity extends AppCompatActivity {

    private TextView status;
    private Button buy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        status = (TextView) findViewById(R.id.premium_status);
        buy = (Button) findViewById(R.id.btn_buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase is for AdManager.PREMIUM, and its outcome arrives later through the
                // listener, not as a return value.
                BillingStandIn.launchPurchaseFlow(PremiumActivity.this, AdManager.PREMIUM,
                        new BillingStandIn.PurchaseListener() {
                            @Override
                            public void onPurchaseResult(boolean purchased) {
                                if (purchased) {
                                    showOwned();
                                    finish();
                                } else {
                                    // A declined or unavailable purchase keeps the screen and its
                                    // button, so the user can try again.
                                    Toast.makeText(PremiumActivity.this, R.string.purchase_unavailable, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });

        // Runs after the listener is set, so a user who already owns Premium sees the owned state
        // without the button; unlike a fresh purchase, this does not close the screen.
        if (AdManager.getInstance().isAdFree(this)) {
            showOwned();
        }
    }

    private void showOwned() {
        status.setText(R.string.premium_owned);
        buy.setVisibility(View.GONE);
    }
}
