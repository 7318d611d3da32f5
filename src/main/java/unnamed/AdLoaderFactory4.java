package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {


      public static AdLoader createAdLoader (Context context,
                                          AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams params,
                                          String adStrategy){
          long ts_ = System.currentTimeMillis();
          String platform = "";
          CsjBiddingAdLoader adWorker = null;
          if(adSource != null){
              platform = adSource.getSourceType();
          }

          int adType = -1;
          if(positionItem != null){
              adType = positionItem.getAdType();
          }
          if(platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
              switch (adType){
                  case 1:
                      adWorker = new AdType1Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 2:
                      adWorker = new AdType2Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 4:
                      adWorker = new AdType4Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 5:
                      adWorker = new AdType5Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 6:
                      adWorker = new AdType6Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 7:
                      adWorker = new AdType7Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 8:
                      adWorker = new DrawFeedAdLoader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 12:
                      adWorker = new AdType12Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 15:
                      adWorker = new AdType15Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 16:
                      adWorker = new AdType16Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 17:
                      adWorker = new AdType17Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 20:
                      adWorker = new AdType20Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 21:
                      adWorker = new AdType21Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 22:
                      adWorker = new AdType22Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 23:
                      adWorker = new AdType23Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 25:
                      adWorker = new AdType25Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 26:
                      adWorker = new AdType26Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  case 27:
                      adWorker = new AdType27Loader(context, adSource, positionItem, listener, params, adStrategy);
                      break;
                  default:
                      break;

              }
          }
          long d_ts = System.currentTimeMillis() - ts_;
          if(d_ts > 1693280909047L){
              System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return adWorker;
      }

}
