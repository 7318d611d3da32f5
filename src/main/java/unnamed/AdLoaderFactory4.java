/*
 * Chooses and builds the ad worker for one ad position from two inputs: the source type string of
 * the ad source and the numeric ad type of the position config item. Only a platform equal to one
 * decoded constant leads into the type switch. Any other platform, and any type code without a
 * case, gives null. Each worker built receives the same six arguments unchanged. The factory keeps
 * no state between calls, so callers must check the result for null before loading or showing an
 * ad.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {


      /**
       * Returns a new AdWorker2 subclass instance, or null when no worker applies. A null
       * positionItem leaves adType at -1, which no case matches, so that call always returns null.
       */
      public static AdLoader createAdLoader (Context context,
                                          AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams params,
                                          String adStrategy){
          long ts_ = System.currentTimeMillis();
          // The empty string is used instead of null so that the later equals call still has a
          // receiver when adSource is null.
          String platform = "";
          AdWorker2 adWorker = null;
          if(adSource != null){
              platform = adSource.getSourceType();
          }

          // -1 stands for a missing position item and falls through to the default branch of the
          // switch.
          int adType = -1;
          if(positionItem != null){
              adType = positionItem.getAdType();
          }
          if(platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
              // Most type codes map to their own worker class, but 26 and 27 both build a
              // TtAdWorker. Codes with no case, namely 3, 9, 10, 11, 13, 14, 18, 19 and 24, leave
              // adWorker null. For example, adType 8 builds a DrawFeedAdLoader and adType 24
              // returns null.
              switch (adType){
                  case 1:
                      adWorker = new CsjSplashAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 2:
                      adWorker = new FullScreenVideoAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 4:
                      adWorker = new ExpressNativeAd(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 5:
                      adWorker = new TtFeedAdLoader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 6:
                      adWorker = new ExpressBannerAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 7:
                      adWorker = new ToutiaoNativeAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 8:
                      adWorker = new DrawFeedAdLoader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 12:
                      adWorker = new ExpressAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 15:
                      adWorker = new TtNativeAdLoader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 16:
                      adWorker = new RewardVideoAdWorker2(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 17:
                      adWorker = new RewardVideoAdWorker3(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 20:
                      adWorker = new NativeInteractionAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 21:
                      adWorker = new SplashAdWorker3(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 22:
                      adWorker = new FullScreenVideoAdWorker2(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 23:
                      adWorker = new TtFullScreenVideoAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 25:
                      adWorker = new TtExpressBannerAd(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 26:
                      adWorker = new TtAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 27:
                      adWorker = new TtAdWorker(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  default:
                      break;

              }
          }
          long d_ts = System.currentTimeMillis() - ts_;
          if(d_ts > 1693280909047L){
              System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          // Null whenever the platform did not match or the ad type had no case.
          return adWorker;
      }

}
