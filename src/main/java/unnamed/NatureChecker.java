/*
 * Reports a boolean through the NatureResult callback: a natureFlag of true forces true, and
 * otherwise the bean's isNatureChannel value is passed on. checkNature calls loadNatureFlag first,
 * which can block the calling thread for about one second while the app settings are not ready.
 */
package unnamed;

import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public class NatureChecker implements NatureJudge {

    /**
     * Public and static, so it can be set from elsewhere; null means it has not been loaded yet.
     */
    public static Boolean natureFlag;
    @Override
    public void checkNature(PrejudgeNatureBean nature, NatureResult natureResult) {
        loadNatureFlag();

        // A null flag, as left when the wait runs out, falls through to the bean's value.
        if (natureFlag!=null&&natureFlag){
            LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            natureResult.onResult(true);
        }else{
            LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + nature.isNatureChannel);
            natureResult.onResult(nature.isNatureChannel);
        }
    }


    public void loadNatureFlag(){
        if (!com.syvetor.basis.utils.AppSettings.getInstance().isReady()){
            // wait up to 20 * 50 ms for the flag to be set elsewhere
            for (int i=0;natureFlag==null&&i<20;i++){
                try {
                    LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else {
            if (natureFlag==null){
                // The stored value is read only while the flag is still null, with false passed as
                // the default.
                natureFlag = ActivityHelper.getInstance(AppContext.getContext()).getBoolean(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + natureFlag);
        }
    }
}
