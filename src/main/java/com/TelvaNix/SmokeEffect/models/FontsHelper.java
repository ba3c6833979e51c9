/*
 * Collects font file paths as constants and a list of them. Each constant is the "fonts/" prefix
 * joined to a file name, and the fonts list gathers the paths in the order they are offered.
 * Fields of an interface are implicitly public, static and final, so every constant and the single
 * list are shared by all code that refers to them.
 */
package com.TelvaNix.SmokeEffect.models;

import java.util.ArrayList;

public interface FontsHelper {

    /**
     * Every path below starts with this prefix, e.g. vaporizedbb_reg becomes
     * "fonts/vaporizedbb_reg.ttf".
     */
    public final String FONTS_PREFIX = "fonts/";

    public final String vaporizedbb_reg = FONTS_PREFIX + "vaporizedbb_reg.ttf";
    public final String Smoking = FONTS_PREFIX + "Smoking Tequila.ttf";
    public final String FFF = FONTS_PREFIX + "FFF_Tusj.ttf";
    public final String BLOX = FONTS_PREFIX + "Blox2.ttf";
    public final String HELVETICA = FONTS_PREFIX + "HelveticaNeueLTStd-Lt.otf";
    public final String ABEL_REGULAR = FONTS_PREFIX + "Abel-Regular.ttf";
    public final String COMIC_SANS = FONTS_PREFIX + "ComicSansMS3.ttf";
    public final String CONSTANTIA = FONTS_PREFIX + "Constantia Bold Italic.ttf";
    public final String COOPER_HEWITT = FONTS_PREFIX + "CooperHewitt-Book.otf";
    public final String DANCING_SCRIPT = FONTS_PREFIX + "DancingScript-Regular.ttf";
    public final String MONOTYPE_CORSIVA = FONTS_PREFIX + "Monotype Corsiva.ttf";
    public final String GREAT_VIBES = FONTS_PREFIX + "GreatVibes-Regular.ttf";
    public final String BEBAS_NEUE_REGULAR = FONTS_PREFIX + "BebasNeue Regular.otf";
    public final String LOBSTER = FONTS_PREFIX + "Lobster_1.3.otf";
    public final String LUCIAN_SCHOENSCHRIFT = FONTS_PREFIX + "Lucian Schoenschrift CAT.ttf";
    public final String POETSEN_ONE = FONTS_PREFIX + "PoetsenOne-Regular.otf";
    public final String COURGETTE = FONTS_PREFIX + "Courgette-Regular.ttf";
    /**
     * File names are kept exactly, spaces, underscores and letter case included, e.g.
     * "DIMIS___.TTF" with an upper-case extension.
     */
    public final String DIMIS = FONTS_PREFIX + "DIMIS___.TTF";
    public final String DIMITRI = FONTS_PREFIX + "DIMITRI_.TTF";
    public final String MAJOR = FONTS_PREFIX + "major_shift.ttf";
    public final String DUPLEXIDE = FONTS_PREFIX + "Duplexide.ttf";
    public final String ORIGICIDE = FONTS_PREFIX + "Origicide.ttf";
    public final String PRISM = FONTS_PREFIX + "prismfont_CLv3.ttf";
    public final String AntiqueQuestSt = FONTS_PREFIX + "AntiqueQuestSt.ttf";
    public final String BroadwayEvent = FONTS_PREFIX + "BroadwayEvent.ttf";
    public final String DISCO1__ = FONTS_PREFIX + "DISCO1__.TTF";
    public final String DISTRO__ = FONTS_PREFIX + "DISTRO__.ttf";
    public final String GRAFFITICHEECKSSTYLE = FONTS_PREFIX + "GRAFFITICHEECKSSTYLE.otf";
    public final String GreatArrows = FONTS_PREFIX + "GreatArrows.ttf";
    public final String HunterHeart = FONTS_PREFIX + "HunterHeart-FreeFont.otf";
    public final String mashydsh = FONTS_PREFIX + "mashydsh.ttf";

    public final String STONB___ = FONTS_PREFIX + "STONB___.TTF";
    public final String AlphaSmoke = FONTS_PREFIX + "AlphaSmoke.TTF";
    public final String Headshop = FONTS_PREFIX + "Headshop.ttf";
    public final String Nice = FONTS_PREFIX + "Nice Dream Come True.ttf";
    public final String Old = FONTS_PREFIX + "Old Dreams.ttf";
    public final String Pucha_Smoke_Telegraph3 = FONTS_PREFIX + "Pucha_Smoke_Telegraph3.ttf";
    public final String Smoke = FONTS_PREFIX + "Smoke On The Water-Bold.otf";
    public final String SweetLeaf = FONTS_PREFIX + "SweetLeaf.ttf";
    public final String TETROMINOES = FONTS_PREFIX + "tetrominoes.ttf";
    public final String DecoRated = FONTS_PREFIX + "DecoRated.ttf";
    public final String CUBIC = FONTS_PREFIX + "cubic.ttf";
    public final String PRINTED = FONTS_PREFIX + "printed_circuit_board-7.ttf";

    public final String Toy = FONTS_PREFIX + "Toy Train.ttf";

     /**
      * Built once, when the interface is initialised, by an anonymous ArrayList subclass whose
      * initializer block runs the add calls. The reference is final but the list itself is mutable
      * and shared, so adding to or removing from it affects every user.
      */
     ArrayList<String> fonts = new ArrayList<String>() {{
        // Position in the list follows the order of these calls: 43 entries, vaporizedbb_reg at
        // index 0 and Toy last at index 42.
        add(vaporizedbb_reg);
        add(Smoking);
        add(FFF);
        add(BLOX);
        add(HELVETICA);
        add(ABEL_REGULAR);
        add(COMIC_SANS);
        add(CONSTANTIA);
        add(COOPER_HEWITT);
        add(DANCING_SCRIPT);
        add(MONOTYPE_CORSIVA);
        add(GREAT_VIBES);
        add(BEBAS_NEUE_REGULAR);
        add(LOBSTER);
        add(LUCIAN_SCHOENSCHRIFT);
        add(POETSEN_ONE);
        add(COURGETTE);
        add(DIMIS);
        add(DIMITRI);
        add(MAJOR);
        add(DUPLEXIDE);
        add(ORIGICIDE);
        add(PRISM);
        add(AntiqueQuestSt);
        add(BroadwayEvent);
        add(DISCO1__);
        add(DISTRO__);
        add(GRAFFITICHEECKSSTYLE);
        add(GreatArrows);
        add(HunterHeart);
        add(mashydsh);
        add(STONB___);
        add(AlphaSmoke);
        add(Headshop);
        add(Nice);
        add(Old);
        add(Pucha_Smoke_Telegraph3);

        add(Smoke);

        add(SweetLeaf);

        add(TETROMINOES);
        add(DecoRated);
        add(CUBIC);

        add(Toy);

    }};

}
