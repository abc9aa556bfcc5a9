/*
 * Pulls a podcast program id from a deep link's query string and opens that program's detail page.
 * onCreate takes the value of the first query parameter, whatever its name: for ?id=42&x=1 it
 * keeps "id=42" and passes "42" on. showProgramDetailPage sends the id under "program_id" to
 * PodcastsProgramDetailActivity when ActivityUtils.isBackgroundRunning is true, or to
 * SplashScreenActivity otherwise, finishing in both cases. A missing query, an empty value or a
 * missing piece sends the user to goToHomePage, which opens the splash screen without an id.
 */
package m.sanook.com.viewPresenter.deepLinkPodcastsController

import android.content.Intent
import android.os.Bundle

import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity

class DeepLinkPodcastsProgramDetailActivity : BaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uriData = "${intent.data}"
        if(uriData.isNotEmpty()) {
            var listUrl: List<String> = uriData.split("?")
            try {
                // With no "?" the split has one piece, so listUrl[1] throws and the catch below
                // routes home.
                if(listUrl[1].isNotEmpty()){
                    // Only the first "&"-separated pair is read: "p=5&q=6" gives "p" and "5",
                    // while "id=" gives an empty value.
                    listUrl = listUrl[1].split("&")[0].split("=")
                    if(listUrl[1].isNotEmpty()){
                        showProgramDetailPage(listUrl[1])
                    }else{
                        goToHomePage()
                    }
                }else{
                    goToHomePage()
                }
            } catch (e: Exception) {
                // malformed link without a query value
                goToHomePage()
            }
        }else{
            goToHomePage()
        }

    }


    private fun showProgramDetailPage(programId : String) {
        if(programId.isNotEmpty()) {
            if(ActivityUtils.isBackgroundRunning(this)){ // case app is run in background
                val intent = Intent(applicationContext, PodcastsProgramDetailActivity::class.java)
                intent.putExtra("program_id", programId)
                startActivity(intent)

                finish()
            }else{ // case app is not running in background
                // The splash screen receives the same "program_id" extra as the detail page would.
                val intent = Intent(applicationContext, SplashScreenActivity::class.java)
                intent.putExtra("program_id", programId)
                startActivity(intent)

                finish()
            }

        }else{
            goToHomePage()
        }
    }


    private fun goToHomePage() {
        startActivity(Intent(applicationContext, SplashScreenActivity::class.java))
    }
}
