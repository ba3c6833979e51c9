/*
 * Defines a built-in catalogue of sticker images and the record type used for each entry in it.
 * One static array groups 211 records into eight named categories, each built from a label, a
 * drawable resource id and a resizable list of records. Each record stores a drawable id, a
 * face-part tag and a float percentage. Its gravity stays at the default none, because the only
 * constructor never sets it. The array is built once, when the class is first initialised, which
 * happens on the first read of the array or the first construction of a record. Because the field
 * is public, static and not final, every caller shares the same array and lists, and any change
 * made through them is seen by all later readers for the lifetime of the loaded class.
 */
package com.TelvaNix.SmokeEffect.models;

import com.TelvaNix.SmokeEffect.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One sticker record. Serializable works here because every instance field is a primitive or an
 * enum, and the static catalogue is never written out with a record, since static fields are not
 * serialised. No serialVersionUID is declared, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field therefore changes that value, and records serialised under
 * the earlier shape can no longer be read back.
 */
public class MyStickersItem implements Serializable {

    /**
     * Eight categories in a fixed order, so index 0 is Graffiti and index 7 is Floral. They hold
     * 29, 65, 30, 25, 15, 15, 15 and 17 records, 211 in all. Each Arrays.asList result is copied
     * into a new ArrayList because the former is fixed-size; the copy lets callers add or remove
     * entries. Smoke is not in numeric order: indices 0 to 5 are smoke1 to smoke6, 6 to 21 are
     * smoke15 to smoke30, 22 to 56 are over_smoke_bg_1 to over_smoke_bg_35, and 57 to 64 are
     * smoke7 to smoke14. So get(6) on the Smoke list yields smoke15, not smoke7.
     */
    static public Category[] stickerDataWithCategory = new Category[]{
            new Category("Graffiti", R.drawable.graffiti1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.graffiti1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti2, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti3, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti4, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti5, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti6, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti7, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti8, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti9, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti10, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti11, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti12, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti13, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti14, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti15, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti16, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti17, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti18, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti19, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti20, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti21, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti22, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti23, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti24, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti25, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti26, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti27, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti28, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.graffiti29, MyStickersItem.FaceParts.none, 0.0f)
            ))),
            new Category("Smoke", R.drawable.smoke1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.smoke1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke2, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke3, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke4, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke5, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke6, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke15, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke16, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke17, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke18, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke19, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke20, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke21, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke22, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke23, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke24, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke25, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke26, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke27, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke28, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke29, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke30, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_2, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_3, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_4, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_5, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_6, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_7, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_8, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_9, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_10, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_11, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_12, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_13, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_14, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_15, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_16, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_17, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_18, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_19, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_20, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_21, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_22, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_23, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_24, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_25, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_26, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_27, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_28, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_29, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_30, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_31, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_32, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_33, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_34, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.over_smoke_bg_35, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke7, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke8, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke9, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke10, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke11, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke12, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke13, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.smoke14, MyStickersItem.FaceParts.none, 0.0f)))
            ),
            new Category("Text", R.drawable.text1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.text1, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text2, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text3, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text4, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text5, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text6, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text7, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text8, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text9, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text10, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text11, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text12, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text13, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text14, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text15, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text16, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text17, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text18, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text19, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text20, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text21, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text22, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text23, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text24, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text25, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text26, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text27, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text28, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text29, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.text30, MyStickersItem.FaceParts.head, 0.0f)
            ))),
            new Category("Badges", R.drawable.badges1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.badges1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges2, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges3, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges4, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges5, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges6, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges7, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges8, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges9, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges10, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges11, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges12, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges13, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges14, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges15, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges16, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges17, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges18, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges19, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges20, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges21, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges22, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges23, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges24, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.badges25, MyStickersItem.FaceParts.none, 0.0f)))
            ),
            new Category("Decorative", R.drawable.decorative1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.decorative1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative2, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative3, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative4, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative5, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative6, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative7, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative8, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative9, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative10, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative11, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative12, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative13, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative14, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.decorative15, MyStickersItem.FaceParts.none, 0.0f)))
            ),
            new Category("Butterfly", R.drawable.butterfly1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.butterfly1, MyStickersItem.FaceParts.head, 50.0f),
                    new MyStickersItem(R.drawable.butterfly2, MyStickersItem.FaceParts.head, 50.0f),
                    new MyStickersItem(R.drawable.butterfly3, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly4, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly5, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly6, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly7, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly8, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly9, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly10, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly11, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly12, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly13, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly14, MyStickersItem.FaceParts.head, 0.0f),
                    new MyStickersItem(R.drawable.butterfly15, MyStickersItem.FaceParts.head, 0.0f)
            ))),
            new Category("Tropical", R.drawable.tropical1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.tropical1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.tropical2, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical3, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical4, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical5, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical6, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical7, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical8, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical9, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical10, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical11, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical12, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical13, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical14, MyStickersItem.FaceParts.onNeck, 0.0f),
                    new MyStickersItem(R.drawable.tropical15, MyStickersItem.FaceParts.onNeck, 0.0f)
            ))),
            new Category("Floral", R.drawable.floral1, new ArrayList<MyStickersItem>(Arrays.asList(
                    new MyStickersItem(R.drawable.floral1, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral2, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral3, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral4, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral5, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral6, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral7, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral8, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral9, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral10, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral11, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral12, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral13, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral14, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral15, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral16, MyStickersItem.FaceParts.none, 0.0f),
                    new MyStickersItem(R.drawable.floral17, MyStickersItem.FaceParts.none, 0.0f)
            )))
    };


    /**
     * Stays none for every record, since the constructor takes no gravity argument and nothing in
     * this class assigns one. A different value has to be written to the public field after
     * construction, and it then affects only that one instance, not the other catalogue entries.
     */
    public Gravity gravity = Gravity.none;
    /**
     * Placement tag for the sticker. The catalogue uses just three values: head for all 30 Text
     * and all 15 Butterfly records, and onNeck for tropical2 to tropical15. Every other record,
     * including tropical1, is tagged none. This none initialiser is always replaced by the
     * constructor's argument, so it only shows through if that argument is none itself.
     */
    public FaceParts faceParts = FaceParts.none;
    /**
     * Holds the drawable resource id passed as the first constructor argument, for example
     * R.drawable.graffiti1 for the first Graffiti record. In every category, the icon id given to
     * Category equals the id of that list's first record, such as R.drawable.smoke1 for Smoke.
     * Reordering a list's first entry without updating the icon argument makes the two differ.
     */
    public int items;
    /**
     * Per-record float, stored unchanged with no range check. In the catalogue it is 50.0f for
     * butterfly1 and butterfly2, which are indices 0 and 1 of the Butterfly list, and 0.0f for all
     * of the other 209 records. A new entry whose percentage is not needed should pass 0.0f, as
     * the rest of the catalogue does.
     */
    public float _changePercentage;

    /**
     * Sets the three per-record values in argument order: drawable id, face part, percentage.
     * Gravity is left at none. Every catalogue entry is built through this constructor during
     * static initialisation, so any exception thrown here would surface as an
     * ExceptionInInitializerError the first time the class is used, and the class would then stay
     * unusable in that process.
     */
    public MyStickersItem(int items, MyStickersItem.FaceParts faceParts, float _changePercentage) {
        // Any int is accepted and stored; this class never checks that it refers to an existing
        // drawable.
        this.items = items;
        // The argument replaces the none default unconditionally, so passing null leaves this
        // record's faceParts null rather than none.
        this.faceParts = faceParts;
        // Kept exactly as passed; values such as 50.0f are neither clamped to a range nor scaled
        // here.
        this._changePercentage = _changePercentage;
    }

    /**
     * Nested enums are implicitly static, so the modifier has no effect. Java serialises enum
     * constants by name. Reordering these constants therefore keeps stored records readable, while
     * renaming or removing one that a stored record holds makes that record fail to deserialise.
     */
    public static enum Gravity {
        /**
         * Ordinals run center 0, bottom 1, mid 2, top 3, none 4. Inserting a constant before none
         * shifts its ordinal, which matters to any code that relies on ordinal() or on switch
         * order rather than on names.
         */
        center, bottom, mid, top, none
    }

    /**
     * Eleven placement tags, from head at ordinal 0 to none at ordinal 10. The same by-name
     * serialisation rule as for Gravity applies: reordering is harmless to stored records, but
     * renaming or removing a constant is not.
     */
    public static enum FaceParts {
        /**
         * Ordinals 0 to 5. Of these six, head is the only one the catalogue above assigns; nose,
         * tongue, onBothEyes, checks and face appear in no entry.
         */
        head, nose, tongue, onBothEyes, checks, face,
        /**
         * Ordinals 6 to 10. onNeck and none are the only two used by the catalogue. The Graffiti
         * category's records are tagged none, not graffiti, so a lookup by the graffiti tag finds
         * no catalogue entry.
         */
        overEyesAndNose, onNeck, mostache, graffiti, none

    }

}
