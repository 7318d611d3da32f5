package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/** Decides whether this install is organic (came from no ad channel). */
public interface NatureJudge {
    void checkNature(PrejudgeNatureBean nature, NatureResult natureResult);
}
