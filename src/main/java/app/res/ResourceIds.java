/*
 * Holds fixed tables of int ids (the attrSetN arrays) together with int constants that give fixed
 * positions inside those tables. A caller picks an array and reads a single entry with the
 * matching attrSetNIndexK constant, whose value always equals K. The class keeps no state that
 * changes, and nothing here needs calls in any order. The only link between a constant and its
 * array is the name and the matching position, so an edit to either must be made to the other by
 * hand.
 */
package app.res;

/**
 * Attribute id arrays and the positions of their entries:
 * attrSetNIndexK is the position K within attrSetN.
 */

public final class ResourceIds {
    /**
     * The position constants are not grouped by array but interleaved across arrays, so search by
     * full name rather than by scanning nearby lines. Each value is written in hex and equals the
     * K in its name: attrSet6Index29 is 0x1d, which is 29, and attrSet6[29] is 0x7f04012f, the
     * last entry of attrSet6's sixth row of five.
     */
    public static final int attrSet6Index29=0x1d;
    public static final int attrSet15Index10=0xa;
    public static final int attrSet24Index1=0x1;
    public static final int attrSet31Index4=0x4;
    public static final int attrSet34Index13=0xd;
    public static final int attrSet35Index1=0x1;
    /**
     * attrSet4 has exactly two entries, so its valid positions are 0 and 1, and both have
     * constants (the other is attrSet4Index1).
     */
    public static final int attrSet4Index0=0x0;
    public static final int attrSet6Index30=0x1e;
    public static final int attrSet15Index11=0xb;
    public static final int attrSet24Index2=0x2;
    public static final int attrSet31Index5=0x5;
    public static final int attrSet34Index14=0xe;
    public static final int attrSet35Index2=0x2;
    public static final int attrSet4Index1=0x1;
    public static final int attrSet6Index31=0x1f;
    public static final int attrSet15Index12=0xc;
    public static final int attrSet31Index6=0x6;
    public static final int attrSet34Index15=0xf;
    public static final int attrSet6Index32=0x20;
    public static final int attrSet15Index13=0xd;
    public static final int attrSet25Index0=0x0;
    public static final int attrSet31Index7=0x7;
    public static final int attrSet34Index16=0x10;
    /**
     * attrSet5 has nineteen entries; its constants run from 0 to 17, so position 18, which holds
     * 0x7f0403dc, has no named constant here.
     */
    public static final int attrSet5Index0=0x0;
    public static final int attrSet6Index33=0x21;
    public static final int attrSet15Index14=0xe;
    public static final int attrSet25Index1=0x1;
    public static final int attrSet31Index8=0x8;
    public static final int attrSet34Index17=0x11;
    public static final int attrSet5Index1=0x1;
    public static final int attrSet6Index34=0x22;
    public static final int attrSet15Index15=0xf;
    public static final int attrSet25Index2=0x2;
    public static final int attrSet31Index9=0x9;
    public static final int attrSet34Index18=0x12;
    public static final int attrSet5Index2=0x2;
    public static final int attrSet6Index35=0x23;
    public static final int attrSet15Index16=0x10;
    public static final int attrSet25Index3=0x3;
    public static final int attrSet31Index10=0xa;
    public static final int attrSet34Index19=0x13;
    public static final int attrSet5Index3=0x3;
    public static final int attrSet6Index36=0x24;
    /**
     * attrSet15 has no constant for positions 17 or 18, which hold 0x7f0403d9 and 0x7f0403dc; a
     * reader of those entries would have to use the bare number.
     */
    public static final int attrSet15Index19=0x13;
    public static final int attrSet25Index4=0x4;
    public static final int attrSet31Index11=0xb;
    public static final int attrSet34Index20=0x14;
    public static final int attrSet5Index4=0x4;
    public static final int attrSet6Index37=0x25;
    public static final int attrSet15Index20=0x14;
    public static final int attrSet31Index12=0xc;
    public static final int attrSet34Index21=0x15;
    public static final int attrSet5Index5=0x5;
    /**
     * attrSet6 has no constant for position 38; that slot holds 0x7f0403dc, while position 39
     * named here holds 0x7f0403e3.
     */
    public static final int attrSet6Index39=0x27;
    public static final int attrSet26Index0=0x0;
    public static final int attrSet31Index13=0xd;
    public static final int attrSet34Index22=0x16;
    public static final int attrSet5Index6=0x6;
    public static final int attrSet6Index40=0x28;
    /**
     * attrSet16 has three entries and each has a constant, positions 0 to 2.
     */
    public static final int attrSet16Index0=0x0;
    public static final int attrSet26Index1=0x1;
    public static final int attrSet31Index14=0xe;
    public static final int attrSet34Index23=0x17;
    public static final int attrSet5Index7=0x7;
    public static final int attrSet6Index41=0x29;
    public static final int attrSet16Index1=0x1;
    public static final int attrSet26Index2=0x2;
    public static final int attrSet31Index15=0xf;
    public static final int attrSet34Index24=0x18;
    public static final int attrSet5Index8=0x8;
    public static final int attrSet16Index2=0x2;
    public static final int attrSet26Index3=0x3;
    public static final int attrSet31Index16=0x10;
    public static final int attrSet34Index25=0x19;
    public static final int attrSet5Index9=0x9;
    /**
     * attrSet7 has seven entries, all covered by constants 0 through 6.
     */
    public static final int attrSet7Index0=0x0;
    public static final int attrSet26Index4=0x4;
    public static final int attrSet31Index17=0x11;
    public static final int attrSet34Index26=0x1a;
    public static final int attrSet5Index10=0xa;
    public static final int attrSet7Index1=0x1;
    /**
     * attrSet17 starts at Index1: positions 0 and 5, which hold 0x0101020d and 0x7f040378, have no
     * constants in this class.
     */
    public static final int attrSet17Index1=0x1;
    public static final int attrSet26Index5=0x5;
    public static final int attrSet31Index18=0x12;
    public static final int attrSet34Index27=0x1b;
    public static final int attrSet5Index11=0xb;
    public static final int attrSet7Index2=0x2;
    public static final int attrSet17Index2=0x2;
    public static final int attrSet26Index6=0x6;
    public static final int attrSet31Index19=0x13;
    public static final int attrSet34Index28=0x1c;
    public static final int attrSet5Index12=0xc;
    public static final int attrSet7Index3=0x3;
    public static final int attrSet17Index3=0x3;
    public static final int attrSet26Index7=0x7;
    public static final int attrSet31Index20=0x14;
    public static final int attrSet34Index29=0x1d;
    public static final int attrSet5Index13=0xd;
    public static final int attrSet7Index4=0x4;
    public static final int attrSet17Index4=0x4;
    public static final int attrSet26Index8=0x8;
    public static final int attrSet31Index21=0x15;
    public static final int attrSet34Index30=0x1e;
    public static final int attrSet5Index14=0xe;
    public static final int attrSet7Index5=0x5;
    public static final int attrSet17Index6=0x6;
    public static final int attrSet26Index9=0x9;
    public static final int attrSet31Index22=0x16;
    public static final int attrSet34Index31=0x1f;
    public static final int attrSet5Index15=0xf;
    public static final int attrSet7Index6=0x6;
    public static final int attrSet17Index7=0x7;
    public static final int attrSet26Index10=0xa;
    public static final int attrSet31Index23=0x17;
    public static final int attrSet34Index32=0x20;
    public static final int attrSet5Index16=0x10;
    public static final int attrSet17Index8=0x8;
    public static final int attrSet26Index11=0xb;
    public static final int attrSet31Index24=0x18;
    public static final int attrSet34Index33=0x21;
    public static final int attrSet5Index17=0x11;
    public static final int attrSet8Index0=0x0;
    public static final int attrSet17Index9=0x9;
    public static final int attrSet26Index12=0xc;
    public static final int attrSet31Index25=0x19;
    public static final int attrSet34Index34=0x22;
    public static final int attrSet8Index1=0x1;
    public static final int attrSet26Index13=0xd;
    public static final int attrSet34Index35=0x23;
    /**
     * attrSet6 has 42 entries, so its largest usable position is 41 (attrSet6Index41); a constant
     * of 42 or more would make any read of attrSet6 with it throw ArrayIndexOutOfBoundsException.
     */
    public static final int attrSet6Index0=0x0;
    public static final int attrSet18Index0=0x0;
    public static final int attrSet32Index0=0x0;
    public static final int attrSet34Index36=0x24;
    public static final int attrSet6Index1=0x1;
    public static final int attrSet9Index0=0x0;
    public static final int attrSet18Index1=0x1;
    public static final int attrSet27Index0=0x0;
    public static final int attrSet32Index1=0x1;
    public static final int attrSet34Index37=0x25;
    public static final int attrSet6Index2=0x2;
    public static final int attrSet9Index1=0x1;
    public static final int attrSet18Index2=0x2;
    public static final int attrSet32Index2=0x2;
    public static final int attrSet34Index38=0x26;
    public static final int attrSet6Index3=0x3;
    public static final int attrSet9Index2=0x2;
    public static final int attrSet18Index3=0x3;
    public static final int attrSet28Index0=0x0;
    public static final int attrSet32Index3=0x3;
    public static final int attrSet34Index39=0x27;
    /**
     * attrSet1 has eight entries and constants for every position 0 to 7.
     */
    public static final int attrSet1Index0=0x0;
    public static final int attrSet6Index4=0x4;
    public static final int attrSet18Index4=0x4;
    public static final int attrSet32Index4=0x4;
    public static final int attrSet34Index40=0x28;
    public static final int attrSet1Index1=0x1;
    public static final int attrSet6Index5=0x5;
    public static final int attrSet10Index0=0x0;
    public static final int attrSet18Index5=0x5;
    public static final int attrSet29Index0=0x0;
    public static final int attrSet32Index5=0x5;
    public static final int attrSet34Index41=0x29;
    public static final int attrSet1Index2=0x2;
    public static final int attrSet6Index6=0x6;
    public static final int attrSet10Index1=0x1;
    public static final int attrSet18Index6=0x6;
    public static final int attrSet29Index1=0x1;
    public static final int attrSet32Index6=0x6;
    public static final int attrSet34Index42=0x2a;
    public static final int attrSet1Index3=0x3;
    public static final int attrSet6Index7=0x7;
    public static final int attrSet18Index7=0x7;
    public static final int attrSet29Index2=0x2;
    public static final int attrSet32Index7=0x7;
    public static final int attrSet34Index43=0x2b;
    public static final int attrSet1Index4=0x4;
    public static final int attrSet6Index8=0x8;
    public static final int attrSet11Index0=0x0;
    public static final int attrSet18Index8=0x8;
    public static final int attrSet29Index3=0x3;
    public static final int attrSet32Index8=0x8;
    public static final int attrSet34Index44=0x2c;
    public static final int attrSet1Index5=0x5;
    public static final int attrSet6Index9=0x9;
    public static final int attrSet18Index9=0x9;
    public static final int attrSet29Index4=0x4;
    public static final int attrSet32Index9=0x9;
    public static final int attrSet34Index45=0x2d;
    public static final int attrSet1Index6=0x6;
    public static final int attrSet6Index10=0xa;
    /**
     * attrSet12 and attrSet13 are short tables whose constants cover every entry, 0 to 1 and 0 to
     * 2.
     */
    public static final int attrSet12Index0=0x0;
    public static final int attrSet29Index5=0x5;
    public static final int attrSet32Index10=0xa;
    public static final int attrSet34Index46=0x2e;
    public static final int attrSet1Index7=0x7;
    public static final int attrSet6Index11=0xb;
    public static final int attrSet12Index1=0x1;
    /**
     * attrSet19 and attrSet20 hold the same two values in the same order, but they are separate
     * arrays with their own constants; changing one does not change the other.
     */
    public static final int attrSet19Index0=0x0;
    public static final int attrSet29Index6=0x6;
    /**
     * attrSet32 has sixteen entries; positions 11, 13 and 15 have no constants, so the constants
     * for this array run 0 to 10, then 12, then 14.
     */
    public static final int attrSet32Index12=0xc;
    public static final int attrSet34Index47=0x2f;
    public static final int attrSet6Index12=0xc;
    public static final int attrSet19Index1=0x1;
    public static final int attrSet29Index7=0x7;
    public static final int attrSet32Index14=0xe;
    public static final int attrSet34Index48=0x30;
    public static final int attrSet2Index0=0x0;
    public static final int attrSet6Index13=0xd;
    public static final int attrSet13Index0=0x0;
    public static final int attrSet29Index8=0x8;
    public static final int attrSet34Index49=0x31;
    public static final int attrSet2Index1=0x1;
    public static final int attrSet6Index14=0xe;
    public static final int attrSet13Index1=0x1;
    public static final int attrSet20Index0=0x0;
    public static final int attrSet29Index9=0x9;
    /**
     * attrSet33 has a single entry, so attrSet33Index0 is its only valid position.
     */
    public static final int attrSet33Index0=0x0;
    public static final int attrSet34Index50=0x32;
    public static final int attrSet2Index2=0x2;
    public static final int attrSet6Index15=0xf;
    public static final int attrSet13Index2=0x2;
    public static final int attrSet20Index1=0x1;
    public static final int attrSet34Index51=0x33;
    public static final int attrSet6Index16=0x10;
    /**
     * attrSet30 has eight entries and constants for each of positions 0 through 7.
     */
    public static final int attrSet30Index0=0x0;
    /**
     * attrSet34 is the largest table at 65 entries (13 rows of five), so its positions run 0 to
     * 64.
     */
    public static final int attrSet34Index0=0x0;
    public static final int attrSet34Index52=0x34;
    public static final int attrSet3Index0=0x0;
    public static final int attrSet6Index17=0x11;
    public static final int attrSet14Index0=0x0;
    public static final int attrSet21Index0=0x0;
    public static final int attrSet30Index1=0x1;
    public static final int attrSet34Index1=0x1;
    public static final int attrSet34Index53=0x35;
    public static final int attrSet3Index1=0x1;
    public static final int attrSet6Index18=0x12;
    public static final int attrSet21Index1=0x1;
    public static final int attrSet30Index2=0x2;
    public static final int attrSet34Index2=0x2;
    public static final int attrSet34Index54=0x36;
    public static final int attrSet3Index2=0x2;
    public static final int attrSet6Index19=0x13;
    public static final int attrSet15Index0=0x0;
    public static final int attrSet30Index3=0x3;
    public static final int attrSet34Index3=0x3;
    /**
     * The jump from attrSet34Index54 to attrSet34Index57 is deliberate in the data: attrSet34[55]
     * is 0x7f0403d9 and attrSet34[56] is 0x7f0403dc, and neither has a constant.
     */
    public static final int attrSet34Index57=0x39;
    public static final int attrSet3Index3=0x3;
    public static final int attrSet6Index20=0x14;
    public static final int attrSet15Index1=0x1;
    public static final int attrSet22Index0=0x0;
    public static final int attrSet30Index4=0x4;
    public static final int attrSet34Index4=0x4;
    public static final int attrSet34Index58=0x3a;
    public static final int attrSet3Index4=0x4;
    public static final int attrSet6Index21=0x15;
    public static final int attrSet15Index2=0x2;
    public static final int attrSet22Index1=0x1;
    public static final int attrSet30Index5=0x5;
    public static final int attrSet34Index5=0x5;
    public static final int attrSet34Index59=0x3b;
    public static final int attrSet3Index5=0x5;
    public static final int attrSet6Index22=0x16;
    public static final int attrSet15Index3=0x3;
    public static final int attrSet22Index2=0x2;
    public static final int attrSet30Index6=0x6;
    public static final int attrSet34Index6=0x6;
    public static final int attrSet34Index60=0x3c;
    public static final int attrSet3Index6=0x6;
    public static final int attrSet6Index23=0x17;
    public static final int attrSet15Index4=0x4;
    public static final int attrSet30Index7=0x7;
    public static final int attrSet34Index7=0x7;
    public static final int attrSet34Index61=0x3d;
    public static final int attrSet3Index7=0x7;
    public static final int attrSet6Index24=0x18;
    public static final int attrSet15Index5=0x5;
    public static final int attrSet23Index0=0x0;
    public static final int attrSet34Index8=0x8;
    public static final int attrSet34Index62=0x3e;
    public static final int attrSet3Index8=0x8;
    public static final int attrSet6Index25=0x19;
    public static final int attrSet15Index6=0x6;
    public static final int attrSet23Index1=0x1;
    /**
     * attrSet31 has 26 entries, so its constants run 0 through 25 and all are defined.
     */
    public static final int attrSet31Index0=0x0;
    public static final int attrSet34Index9=0x9;
    public static final int attrSet34Index63=0x3f;
    public static final int attrSet3Index9=0x9;
    public static final int attrSet6Index26=0x1a;
    public static final int attrSet15Index7=0x7;
    public static final int attrSet23Index2=0x2;
    public static final int attrSet31Index1=0x1;
    public static final int attrSet34Index10=0xa;
    /**
     * attrSet34Index64 names the last slot of attrSet34; 0x40 is 64, one less than the array's
     * length of 65.
     */
    public static final int attrSet34Index64=0x40;
    public static final int attrSet3Index10=0xa;
    public static final int attrSet6Index27=0x1b;
    public static final int attrSet15Index8=0x8;
    public static final int attrSet31Index2=0x2;
    public static final int attrSet34Index11=0xb;
    public static final int attrSet3Index11=0xb;
    public static final int attrSet6Index28=0x1c;
    public static final int attrSet15Index9=0x9;
    public static final int attrSet24Index0=0x0;
    public static final int attrSet31Index3=0x3;
    public static final int attrSet34Index12=0xc;
    /**
     * attrSet35 has three entries; 0 is its first position and the only other constants for it are
     * Index1 and Index2.
     */
    public static final int attrSet35Index0=0x0;

/**
 * Every array below lists its values in ascending numeric order, and the constants above depend on
 * that order: inserting or removing an id shifts all later positions by one, so each
 * attrSetNIndexK past the edit must change too. Because the constants are compile-time static
 * final ints, Java copies their values into code that uses them, so such code must be recompiled
 * after a change.
 */
public static final int[] attrSet1={
	0x010100d4, 0x0101048f, 0x01010540, 0x7f0401df, 0x7f0401f8, 
	0x7f0402eb, 0x7f0402ec, 0x7f04040a
};
/**
 * attrSet2 is three consecutive values, positions 0 to 2.
 */
public static final int[] attrSet2={
	0x7f0402e7, 0x7f0402e8, 0x7f0402e9
};
/**
 * attrSet3 has twelve entries, matched by constants attrSet3Index0 through attrSet3Index11.
 */
public static final int[] attrSet3={
	0x7f04006f, 0x7f040079, 0x7f04007a, 0x7f04007c, 0x7f04007d, 
	0x7f04007e, 0x7f04025b, 0x7f04025c, 0x7f04032b, 0x7f04037a, 
	0x7f0404c9, 0x7f0404ca
};
public static final int[] attrSet4={
	0x01010140, 0x7f040280
};
/**
 * The same id can sit at different positions in different arrays: 0x7f0403d9 is attrSet5[17] but
 * attrSet6[37], so a position constant must only be used with the array named in its prefix.
 */
public static final int[] attrSet5={
	0x0101011f, 0x01010120, 0x01010440, 0x7f040077, 0x7f040085, 
	0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008b, 
	0x7f04008c, 0x7f04008d, 0x7f040245, 0x7f040386, 0x7f040388, 
	0x7f040389, 0x7f04038c, 0x7f0403d9, 0x7f0403dc
};
/**
 * Rows hold five values each, which makes positions easy to count: row r, column c is position 5*r
 * + c, so 0x7f04012f in row 5 column 4 is position 29.
 */
public static final int[] attrSet6={
	0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 
	0x0101014f, 0x010101e5, 0x7f040102, 0x7f040103, 0x7f040106, 
	0x7f040107, 0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010d, 
	0x7f04010e, 0x7f04010f, 0x7f040110, 0x7f040111, 0x7f040112, 
	0x7f040113, 0x7f040118, 0x7f040119, 0x7f04011a, 0x7f04011c, 
	0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f04012f, 
	0x7f040130, 0x7f040131, 0x7f0401ed, 0x7f040252, 0x7f04025f, 
	0x7f040263, 0x7f0403c6, 0x7f0403d9, 0x7f0403dc, 0x7f0403e3, 
	0x7f04046f, 0x7f04047e
};
/**
 * attrSet7 and attrSet16 share 0x7f0403d6 and 0x7f0403ea, but at positions 4 and 6 in attrSet7 and
 * 1 and 2 in attrSet16.
 */
public static final int[] attrSet7={
	0x7f040101, 0x7f040114, 0x7f040115, 0x7f040116, 0x7f0403d6, 
	0x7f0403e9, 0x7f0403ea
};
public static final int[] attrSet8={
	0x7f040127, 0x7f04012a
};
public static final int[] attrSet9={
	0x7f040128, 0x7f04031f, 0x7f0403d7
};
/**
 * attrSet10 has two entries; attrSet11 below holds only the first of them, 0x7f040083.
 */
public static final int[] attrSet10={
	0x7f040083, 0x7f040084
};
/**
 * Single-entry table; with attrSet11Index0 equal to 0, it is the only index that reads it without
 * an exception.
 */
public static final int[] attrSet11={
	0x7f040083
};
public static final int[] attrSet12={
	0x7f040291, 0x7f0402ef
};
public static final int[] attrSet13={
	0x01010109, 0x01010200, 0x7f040242
};
public static final int[] attrSet14={
	0x01010220
};
/**
 * attrSet15 has 21 entries; the named positions are 0 to 16, 19 and 20.
 */
public static final int[] attrSet15={
	0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 
	0x010101e5, 0x7f040077, 0x7f040078, 0x7f040195, 0x7f0401df, 
	0x7f04025e, 0x7f040260, 0x7f040261, 0x7f040262, 0x7f040264, 
	0x7f040265, 0x7f0403c6, 0x7f0403d9, 0x7f0403dc, 0x7f04040c, 
	0x7f04040d
};
public static final int[] attrSet16={
	0x7f040100, 0x7f0403d6, 0x7f0403ea
};
/**
 * attrSet17 has ten entries, positions 0 to 9.
 */
public static final int[] attrSet17={
	0x0101020d, 0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 0x7f0401b3, 
	0x7f040378, 0x7f0403b8, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5
};
/**
 * attrSet18 has ten entries and every position from 0 to 9 has a constant.
 */
public static final int[] attrSet18={
	0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f04027e, 
	0x7f04028a, 0x7f04028b, 0x7f040292, 0x7f040293, 0x7f040297
};
/**
 * Same contents as attrSet20, read with attrSet19Index0 and attrSet19Index1.
 */
public static final int[] attrSet19={
	0x7f0400b0, 0x7f0404c7
};
/**
 * Same contents as attrSet19, read with attrSet20Index0 and attrSet20Index1.
 */
public static final int[] attrSet20={
	0x7f0400b0, 0x7f0404c7
};
/**
 * attrSet21 holds the pair 0x7f0403d9 and 0x7f0403dc, which also appear as the same adjacent pair
 * in attrSet5, attrSet6, attrSet15 and attrSet34 at other positions.
 */
public static final int[] attrSet21={
	0x7f0403d9, 0x7f0403dc
};
/**
 * attrSet22 and attrSet23 differ only in their first entry; their second and third entries are
 * equal, so positions 1 and 2 read the same value from either.
 */
public static final int[] attrSet22={
	0x010104b6, 0x0101057f, 0x7f0402ee
};
public static final int[] attrSet23={
	0x01010034, 0x0101057f, 0x7f0402ee
};
public static final int[] attrSet24={
	0x7f040372, 0x7f040415, 0x7f040498
};
/**
 * attrSet25 has five entries; its last, 0x7f0403d9, is at position 4.
 */
public static final int[] attrSet25={
	0x01010155, 0x01010159, 0x010101a5, 0x7f040302, 0x7f0403d9
};
/**
 * attrSet26 has fourteen entries, positions 0 to 13, each with a constant.
 */
public static final int[] attrSet26={
	0x7f040077, 0x7f0401df, 0x7f04027c, 0x7f04027d, 0x7f040282, 
	0x7f040283, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f040295, 
	0x7f040296, 0x7f040297, 0x7f04029f, 0x7f040342
};
public static final int[] attrSet27={
	0x7f04031f
};
public static final int[] attrSet28={
	0x7f04008a
};
/**
 * attrSet29 has ten entries; 0x7f040195 is not among them, so the values are not one unbroken run
 * even though they look consecutive.
 */
public static final int[] attrSet29={
	0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 
	0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a
};
public static final int[] attrSet30={
	0x0101011f, 0x7f040026, 0x7f04005d, 0x7f040074, 0x7f040077, 
	0x7f040078, 0x7f0401df, 0x7f040329
};
/**
 * The values here step by one up to 0x7f040436 and then skip to 0x7f040438 and 0x7f04043a, so a
 * position cannot be worked out from a value by subtraction; use the constants.
 */
public static final int[] attrSet31={
	0x7f040421, 0x7f040422, 0x7f040423, 0x7f040424, 0x7f040425, 
	0x7f040426, 0x7f040427, 0x7f040428, 0x7f040429, 0x7f04042a, 
	0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 0x7f04042f, 
	0x7f040430, 0x7f040431, 0x7f040432, 0x7f040433, 0x7f040434, 
	0x7f040435, 0x7f040436, 0x7f040438, 0x7f04043a, 0x7f04043b, 
	0x7f04043c
};
/**
 * Positions 0 to 11 of attrSet32 hold 0x0101 values and 12 to 15 hold 0x7f04 values, matching the
 * ascending order kept by every array.
 */
public static final int[] attrSet32={
	0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 
	0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 
	0x010103ac, 0x01010585, 0x7f040236, 0x7f04023f, 0x7f040442, 
	0x7f040479
};
/**
 * attrSet33 has one entry and one constant.
 */
public static final int[] attrSet33={
	0x7f040474
};
/**
 * attrSet34 begins with five 0x0101 values at positions 0 to 4, so the first 0x7f04 value,
 * 0x7f040098, is at position 5 (attrSet34Index5).
 */
public static final int[] attrSet34={
	0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 
	0x7f040098, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c, 
	0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 
	0x7f0400a2, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 
	0x7f04019f, 0x7f0401a0, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 
	0x7f0401e8, 0x7f0401e9, 0x7f0401ea, 0x7f0401ef, 0x7f0401f0, 
	0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 
	0x7f0401f9, 0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250, 
	0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258, 0x7f040390, 
	0x7f040391, 0x7f040392, 0x7f040393, 0x7f040394, 0x7f04039d, 
	0x7f04039e, 0x7f04039f, 0x7f0403aa, 0x7f0403ab, 0x7f0403ac, 
	0x7f0403d9, 0x7f0403dc, 0x7f0403fe, 0x7f0403ff, 0x7f040400, 
	0x7f040401, 0x7f040402, 0x7f040419, 0x7f04041a, 0x7f04041b
};
/**
 * attrSet35 has three entries, each read through one of attrSet35Index0, attrSet35Index1 and
 * attrSet35Index2.
 */
public static final int[] attrSet35={
	0x01010034, 0x7f0401eb, 0x7f0401ec
};
}
