/*
 * Supplies raw sound resource ids and their display names as parallel arrays. The constructor
 * loads each name from string resources into static fields. The name getters therefore return
 * nulls until an instance has been built with a non-null context, and every instance overwrites
 * the same shared values. Id and name arrays match by index: the full list goes with getSoundNames
 * and getDefaultSoundNames, and the short list goes with getFewSoundNames.
 */
package com.fenlador.android.jiujitsumatch.data;

import android.content.Context;

import com.fenlador.android.jiujitsumatch.R;

public class SoundResources {

    public static String boatHornName;
    public static String boxingBellName;
    public static String cuckooName;
    public static String fastPacedRockName;
    public static String gongHitName;
    public static String hipHopSirenName;
    public static String refereeWhistleName;
    public static String woodenClapperName;
    public static String tripleBoxingBellName;
    public static String cockADoodleDooName;

    private Context context;

    public SoundResources(Context context) {
        this.context = context;
        // With a null context, the static names keep whatever values they already had.
        if(this.context != null) {
            boatHornName = this.context.getString(R.string.boat_horn_raw_resource_name);
            boxingBellName = this.context.getString(R.string.boxing_bell_raw_resource_name);
            cuckooName = this.context.getString(R.string.cuckoo_raw_resource_name);
            fastPacedRockName = this.context.getString(R.string.fast_paced_rock_resource_name);
            gongHitName = this.context.getString(R.string.gong_hit_raw_resource_name);
            hipHopSirenName = this.context.getString(R.string.hip_hop_siren_raw_resource_name);
            refereeWhistleName = this.context.getString(R.string.referee_whistle_raw_resource_name);
            woodenClapperName = this.context.getString(R.string.wooden_clapper_raw_resource_name);
            tripleBoxingBellName = this.context.getString(R.string.triple_boxing_bell_raw_resource_name);
            cockADoodleDooName = this.context.getString(R.string.cock_a_doodle_doo_raw_resource_name);
        }
    }

    /**
     * Returns a new array on each call. Index i plays the sound named at index i of getSoundNames;
     * for example, index 2 is the triple boxing bell.
     */
    public static int[] getSoundIds() {
        return new int[]{
                R.raw.sound_gong_hit,
                R.raw.sound_boxing_bell,
                R.raw.sound_triple_boxing_bell,
                R.raw.sound_referee_whistle,
                R.raw.sound_hip_hop_siren,
                R.raw.sound_boat_horn,
                R.raw.sound_fast_paced_rock,
                R.raw.sound_cock_a_doodle_doo
        };
    }

    /**
     * Holds the five short sounds. Index 3 is R.raw.sound_cuckoo, whose name sits at index 3 of
     * getFewSoundNames.
     */
    public static int[] getShortSoundIds() {
        return new int[]{
                R.raw.sound_wooden_clapper,
                R.raw.sound_triple_boxing_bell,
                R.raw.sound_fast_paced_rock,
                R.raw.sound_cuckoo,
                R.raw.sound_cock_a_doodle_doo
        };
    }

    /**
     * Holds the same ids in the same order as getSoundIds.
     */
    public static int[] getMatchSoundIds(){
        return new int[]{
                R.raw.sound_gong_hit,
                R.raw.sound_boxing_bell,
                R.raw.sound_triple_boxing_bell,
                R.raw.sound_referee_whistle,
                R.raw.sound_hip_hop_siren,
                R.raw.sound_boat_horn,
                R.raw.sound_fast_paced_rock,
                R.raw.sound_cock_a_doodle_doo
        };
    }

    /**
     * Reads the static fields at call time, so the names reflect the most recent construction.
     */
    public String[] getSoundNames() {
        return new String[]{
                gongHitName,
                boxingBellName,
                tripleBoxingBellName,
                refereeWhistleName,
                hipHopSirenName,
                boatHornName,
                fastPacedRockName,
                cockADoodleDooName
        };
    }

    /**
     * Holds five names in the order of getShortSoundIds.
     */
    public String[] getFewSoundNames() {
        return new String[]{
                woodenClapperName,
                tripleBoxingBellName,
                fastPacedRockName,
                cuckooName,
                cockADoodleDooName
        };
    }

    /**
     * Holds the same names in the same order as getSoundNames.
     */
    public String[] getDefaultSoundNames(){
        return new String[]{
                gongHitName,
                boxingBellName,
                tripleBoxingBellName,
                refereeWhistleName,
                hipHopSirenName,
                boatHornName,
                fastPacedRockName,
                cockADoodleDooName
        };
    }
}
