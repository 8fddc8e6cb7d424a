/*
 * Drives MainActivity's Discover tab through Robolectric and checks both what the screen shows and
 * what it sends to the server held by ScreenTestBase. The helpers open the tab from the bottom bar
 * and reach a FoundingChildFragment's list through the inner ViewPager. They read row titles from
 * the laid-out children and parse every article-list request body as JSON. Tests that change
 * server data do so under synchronized(server) before the screen opens, so the first load already
 * sees the change. Loads finish asynchronously, so every check on rows or requests polls with
 * waitFor instead of asserting at once.
 */
package com.bridezo.cloud_phone.founding.ui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Discover tab as a user reaches it, MainActivity's second bottom-bar item. */
@RunWith(RobolectricTestRunner::class)
class FoundingFragmentTest : ScreenTestBase() {

    /**
     * Position 1 of the outer pager is the page for the second bottom-bar item. instantiateItem on
     * it returns the fragment the adapter holds for that position, so the test gets the live
     * FoundingFragment and not a new copy.
     */
    private fun openDiscover(): Pair<MainActivity, FoundingFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bnv).selectedItemId = R.id.navigation_founding
        val pager = activity.findViewById<ViewPager>(R.id.vpContent)
        return activity to pager.adapter!!.instantiateItem(pager, 1) as FoundingFragment
    }

    /**
     * requireView throws if the page at that index has no view yet, so the inner pager must
     * already have created the page the caller asks for.
     */
    private fun rows(founding: FoundingFragment, page: Int): RecyclerView {
        val pager = founding.binding!!.vpContent
        val child = pager.adapter!!.instantiateItem(pager, page) as FoundingChildFragment
        return child.requireView().findViewById(R.id.rvData)
    }

    /**
     * Reads only the children currently attached to the RecyclerView, which are the rows laid out
     * on screen, not every item in the adapter.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString()
    }

    /**
     * Keeps the server's request order, so first() is the earliest article load and last() is the
     * latest. Matching on the path suffix keeps banner and other calls out. A body that is not a
     * JSON object throws here.
     */
    private fun articleRequests() = server.requests().filter { it.path.endsWith("api/app/article/list") }
        .map { JsonParser.parseString(it.body).asJsonObject }

    @Test
    fun discoverShowsBannersThreeTabsAndTheFirstList() {
        val (_, founding) = openDiscover()
        // The tab order matters, because the tests below map page indices 0, 1 and 2 to article
        // types 1, 2 and 3.
        assertEquals(listOf("活动/公告", "使用教程", "游戏攻略"), founding.magicTabList)
        waitFor("the banners") { founding.banners.size == 1 }
        assertEquals(1, founding.imageAdapter.realCount)
        val list = rows(founding, 0)
        waitFor("the first list") { titles(list) == listOf("新年活动公告") }
        // The first list load must ask for page 1 with 20 rows. The load-more test depends on that
        // page size.
        val body = articleRequests().first()
        assertEquals(1, body.get("pageNum").asInt)
        assertEquals(20, body.get("pageSize").asInt)
        assertEquals(1, body.get("type").asInt)
    }

    @Test
    fun tabTitleShowsThatTypesList() {
        val (activity, founding) = openDiscover()
        waitFor("the first list") { titles(rows(founding, 0)).isNotEmpty() }
        val strip = activity.findViewById<android.view.ViewGroup>(R.id.miType)
        // Clicking the title at index 2 must both move the inner pager and start a load of type 3.
        val guides = founding.binding!!.miType.navigator as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
        guides.getPagerTitleView(2).let { it as android.view.View }.performClick()
        assertEquals(2, founding.binding!!.vpContent.currentItem)
        waitFor("the guides list") { titles(rows(founding, 2)) == listOf("挂机攻略") }
        assertEquals(3, articleRequests().last().get("type").asInt)
        // The strip is looked up from the activity rather than the binding, so this checks that
        // the indicator is really in the visible view tree.
        assertTrue(strip.isShown)
    }

    @Test
    fun aRebuiltTabStillLoadsItsOwnType() {
        // The controller is kept so that recreate can be called on it later.
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        screen.get().findViewById<BottomNavigationView>(R.id.bnv).selectedItemId = R.id.navigation_founding
        settle()
        // recreate destroys the activity and rebuilds it, and the fragment manager restores the
        // fragments. The test therefore fetches the new FoundingFragment afterwards. Page 1 must
        // still request type 2, so each child's type has to survive restoration.
        screen.recreate()
        settle()
        val founding = screen.get().supportFragmentManager.fragments.filterIsInstance<FoundingFragment>().first()
        val pager = founding.binding!!.vpContent
        (pager.adapter!!.instantiateItem(pager, 1) as FoundingChildFragment).binding!!.srl.autoRefresh()
        waitFor("the tutorials list") { articleRequests().any { it.get("type").asInt == 2 } }
    }

    @Test
    fun tappingAnArticleOpensItsPage() {
        synchronized(server) {
            // The server's own threads read this state, hence the lock. The url is set before the
            // screen opens so that the first load carries it.
            server.state().getAsJsonArray("articles")[0].asJsonObject.addProperty("url", "https://news.example/a1.html")
        }
        val (activity, founding) = openDiscover()
        val list = rows(founding, 0)
        waitFor("the first list") { list.childCount == 1 }
        // Runs main-looper tasks due within two seconds, so work posted after the rows bind has
        // run before the row is clicked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        list.getChildAt(0).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("detail", page.getStringExtra("title"))
        assertEquals("https://news.example/a1.html", page.getStringExtra("detailUrl"))
    }

    @Test
    fun loadMoreAppendsTheNextPageUntilTheLastAndRefreshStartsAgain() {
        synchronized(server) {
            val articles = server.state().getAsJsonArray("articles")
            // Adds 25 type-1 articles to the one seeded article (the single row in the first test)
            // for 26 in all. At 20 per page, page 1 holds 20 rows and page 2 holds 6, so page 2 is
            // the last page.
            for (i in 1..25) articles.add(JsonParser.parseString(
                """{"id":${100 + i},"title":"公告$i","coverUrl":"","createTime":"2025-02-01 10:00:00","createBy":"admin","type":1,"url":""}"""))
        }
        val (_, founding) = openDiscover()
        val list = rows(founding, 0)
        val srl = (founding.binding!!.vpContent.adapter!!.instantiateItem(founding.binding!!.vpContent, 0) as FoundingChildFragment).binding!!.srl
        // This local settle hides the base class's settle. It waits until the refresh layout is
        // idle, because a new load or refresh can only begin once the previous one has finished.
        fun settle() = waitFor("the list to settle") { srl.state == RefreshState.None }
        waitFor("page 1") { list.adapter!!.itemCount == 20 }
        settle()
        assertTrue(srl.autoLoadMore()) // the user scrolls to the end
        waitFor("page 2") { list.adapter!!.itemCount == 26 }
        assertEquals(2, articleRequests().last().get("pageNum").asInt)
        settle()
        // After the last page, load more must refuse, so no fourth request is sent.
        assertFalse("page 2 of 2 is the last", srl.autoLoadMore())
        assertTrue(srl.autoRefresh()) // pull to refresh: page 1 replaces the rows
        // Three requests means page 1, page 2 and the refreshed page 1. A count of 20 rather than
        // 46 shows the refresh replaced the rows instead of adding to them.
        waitFor("page 1 again") { articleRequests().size == 3 && list.adapter!!.itemCount == 20 }
        assertEquals(1, articleRequests().last().get("pageNum").asInt)
    }

    @Test
    fun bannerClickRoutesByTypeAndRefusesAnUnknownOne() {
        val (activity, founding) = openDiscover()
        waitFor("the banners") { founding.banners.size == 1 }
        // Lets the banner finish its posted setup before the page view is looked up.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val banner = founding.binding!!.banner
        fun clickBanner() {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
            // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
            // The holder at currentItem is the page on screen.
            val pages = banner.viewPager2.getChildAt(0) as RecyclerView
            pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
        }
        clickBanner()
        val invite = shadowOf(activity).nextStartedActivity
        assertEquals("INVITE_FRIEND", invite.getStringExtra("EXTRA_KEY_FRAGMENT"))

        // The banner's type is changed in place on the fragment's list. The click handler reads it
        // at click time, and type 8 goes to the branch that shows the too-old-version toast.
        founding.banners[0].type = 8
        clickBanner()
        assertEquals("当前App版本过低，请升级版本后再试！", toast())
    }
}
