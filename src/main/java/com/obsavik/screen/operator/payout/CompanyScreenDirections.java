/*
 * Single static factory returning an argument-free NavDirections for the company-to-owner action;
 * instantiation is blocked by the private constructor.
 */
package com.obsavik.screen.operator.payout;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obsavik.R;

public class CompanyScreenDirections {
    private CompanyScreenDirections() {
    }

    public static NavDirections actionCompanyToOwner() {
        return new ActionOnlyNavDirections(R.id.action_company_to_owner);
    }
}
