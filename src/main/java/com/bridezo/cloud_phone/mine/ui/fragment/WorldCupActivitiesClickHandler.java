/*
 * Routes every click on the World Cup activity screen to one of eleven static
 * WorldCupActivitiesFragment handlers, picked by the which code fixed at construction. Each
 * handler receives the stored fragment and the clicked view, so one listener class covers the buy
 * buttons, the team picks, randomizing and bet submission.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class WorldCupActivitiesClickHandler implements View.OnClickListener {
    public final WorldCupActivitiesFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public WorldCupActivitiesClickHandler(WorldCupActivitiesFragment worldCupActivitiesFragment, int i) {
        this.which = i;
        this.fragment = worldCupActivitiesFragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 is a buy button, not back: back is code 1. Codes 2 to 5 are the remaining buy
        // buttons, and 6 to 8 pick two of champion, runner-up and third. 9 calls
        // onRandomizeTeamsClicked, and any value outside 0 to 9, such as 10 or -1, calls
        // onSubmitBetClicked.
        switch (which) {
            case 0:
                WorldCupActivitiesFragment.onBuyVip1Clicked(fragment, view);
                return;
            case 1:
                WorldCupActivitiesFragment.onBackClicked(fragment, view);
                return;
            case 2:
                WorldCupActivitiesFragment.onBuyVip2Clicked(fragment, view);
                return;
            case 3:
                WorldCupActivitiesFragment.onBuyVip3Clicked(fragment, view);
                return;
            case 4:
                WorldCupActivitiesFragment.onBuyVip4Clicked(fragment, view);
                return;
            case 5:
                WorldCupActivitiesFragment.onBuyVipCustomClicked(fragment, view);
                return;
            case 6:
                WorldCupActivitiesFragment.onPickRunnerUpAndThirdClicked(fragment, view);
                return;
            case 7:
                WorldCupActivitiesFragment.onPickChampionAndThirdClicked(fragment, view);
                return;
            case 8:
                WorldCupActivitiesFragment.onPickChampionAndRunnerUpClicked(fragment, view);
                return;
            case 9:
                WorldCupActivitiesFragment.onRandomizeTeamsClicked(fragment, view);
                return;
            default:
                WorldCupActivitiesFragment.onSubmitBetClicked(fragment, view);
                return;
        }
    }
}
