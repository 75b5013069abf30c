/*
 * Maps drawable names to fixed integer IDs that Android code passes to resource lookups, such as
 * setting an image or a launcher icon. The class holds only constants and cannot be instantiated.
 * Each field is a compile-time constant, so the compiler copies its value into every class that
 * reads it, and a changed ID reaches a caller only once that caller is recompiled. The fields are
 * sorted by name, and within this class each value is distinct and rises in that same order.
 */
package com.valnonix.chainge.android;

public final class R$mipmap {
  /**
   * Under the Android resource ID layout, 0x7f0f0001 splits into package byte 0x7f, type byte 0x0f
   * and entry index 0x0001 in the low 16 bits. Every field in this class shares that type byte.
   */
  public static final int bga_pp_ic_download = 0x7f0f0001;

  public static final int bga_pp_ic_holder_dark = 0x7f0f0002;

  public static final int bga_pp_ic_holder_light = 0x7f0f0003;

  public static final int bga_pp_ic_plus = 0x7f0f0004;

  /**
   * The twelve loading frames hold consecutive IDs from 0x7f0f0005 through 0x7f0f0010, so frame n
   * sits at 0x7f0f0004 + n; for example, frame 12 is 0x04 + 12 = 0x10. Any code that steps through
   * the frames by adding an offset depends on this run staying unbroken, and the rule holds only
   * for these twelve names.
   */
  public static final int bga_refresh_loading01 = 0x7f0f0005;

  public static final int bga_refresh_loading02 = 0x7f0f0006;

  public static final int bga_refresh_loading03 = 0x7f0f0007;

  public static final int bga_refresh_loading04 = 0x7f0f0008;

  public static final int bga_refresh_loading05 = 0x7f0f0009;

  public static final int bga_refresh_loading06 = 0x7f0f000a;

  public static final int bga_refresh_loading07 = 0x7f0f000b;

  public static final int bga_refresh_loading08 = 0x7f0f000c;

  public static final int bga_refresh_loading09 = 0x7f0f000d;

  public static final int bga_refresh_loading10 = 0x7f0f000e;

  public static final int bga_refresh_loading11 = 0x7f0f000f;

  public static final int bga_refresh_loading12 = 0x7f0f0010;

  public static final int bga_refresh_stickiness = 0x7f0f0011;

  /**
   * The value moves from 0x7f0f0011 to 0x7f0f0013 here, and again from 0x7f0f0015 to 0x7f0f0017
   * below. So across the whole class an ID cannot be derived from its neighbour by adding one.
   */
  public static final int ic_launcher = 0x7f0f0013;

  public static final int ic_launcher_foreground = 0x7f0f0014;

  public static final int ic_launcher_round = 0x7f0f0015;

  /**
   * The nine chain icons run without a break from 0x7f0f0017 to 0x7f0f001f. icon_chain_terra
   * (0x1d) and icon_chain_terrac (0x1e) are separate drawables despite their similar names.
   */
  public static final int icon_chain_algo = 0x7f0f0017;

  public static final int icon_chain_btc = 0x7f0f0018;

  public static final int icon_chain_cosmos = 0x7f0f0019;

  public static final int icon_chain_doge = 0x7f0f001a;

  public static final int icon_chain_erc = 0x7f0f001b;

  public static final int icon_chain_fil = 0x7f0f001c;

  public static final int icon_chain_terra = 0x7f0f001d;

  public static final int icon_chain_terrac = 0x7f0f001e;

  public static final int icon_chain_tron = 0x7f0f001f;

  /**
   * Seventeen exchange icons follow directly, from 0x7f0f0020 to 0x7f0f0030. Code that resolves
   * one by string through Resources.getIdentifier must match the spelling exactly, because a near
   * miss returns 0 rather than any of these IDs.
   */
  public static final int icon_dex_apeswap = 0x7f0f0020;

  public static final int icon_dex_biswap = 0x7f0f0021;

  public static final int icon_dex_bxhswap = 0x7f0f0022;

  public static final int icon_dex_chaingedex = 0x7f0f0023;

  public static final int icon_dex_cherryswap = 0x7f0f0024;

  public static final int icon_dex_cronaswap = 0x7f0f0025;

  public static final int icon_dex_kswap = 0x7f0f0026;

  public static final int icon_dex_mdex = 0x7f0f0027;

  public static final int icon_dex_pancakeswap = 0x7f0f0028;

  public static final int icon_dex_pangolinexchange = 0x7f0f0029;

  public static final int icon_dex_quickswap = 0x7f0f002a;

  public static final int icon_dex_spiritswap = 0x7f0f002b;

  public static final int icon_dex_spookyswap = 0x7f0f002c;

  public static final int icon_dex_sushiswap = 0x7f0f002d;

  public static final int icon_dex_traderjoe = 0x7f0f002e;

  public static final int icon_dex_uniswapv2 = 0x7f0f002f;

  public static final int icon_dex_vvsfinance = 0x7f0f0030;

  /**
   * Sorting by name places this single entry between the exchange icons and the token icons, so it
   * takes 0x7f0f0031 and splits the two runs.
   */
  public static final int icon_seek_bar = 0x7f0f0031;

  /**
   * The 107 token icons span 0x7f0f0032 to 0x7f0f009c with no gap. For example, icon_solid_btc is
   * 0x7f0f0043, entry 67 in decimal. Adding a name here would shift the IDs of every later entry
   * once they are regenerated.
   */
  public static final int icon_solid_aave = 0x7f0f0032;

  public static final int icon_solid_algo = 0x7f0f0033;

  public static final int icon_solid_alpha = 0x7f0f0034;

  public static final int icon_solid_atlas = 0x7f0f0035;

  public static final int icon_solid_atom = 0x7f0f0036;

  public static final int icon_solid_aurora = 0x7f0f0037;

  public static final int icon_solid_avax = 0x7f0f0038;

  public static final int icon_solid_baby = 0x7f0f0039;

  public static final int icon_solid_babydoge = 0x7f0f003a;

  public static final int icon_solid_badger = 0x7f0f003b;

  public static final int icon_solid_bags = 0x7f0f003c;

  public static final int icon_solid_bake = 0x7f0f003d;

  public static final int icon_solid_bal = 0x7f0f003e;

  public static final int icon_solid_bat = 0x7f0f003f;

  public static final int icon_solid_bifi = 0x7f0f0040;

  public static final int icon_solid_bnb = 0x7f0f0041;

  public static final int icon_solid_bora = 0x7f0f0042;

  public static final int icon_solid_btc = 0x7f0f0043;

  public static final int icon_solid_busd = 0x7f0f0044;

  public static final int icon_solid_bxh = 0x7f0f0045;

  public static final int icon_solid_cake = 0x7f0f0046;

  public static final int icon_solid_can = 0x7f0f0047;

  public static final int icon_solid_che = 0x7f0f0048;

  public static final int icon_solid_chinese = 0x7f0f0049;

  public static final int icon_solid_chng = 0x7f0f004a;

  public static final int icon_solid_comp = 0x7f0f004b;

  public static final int icon_solid_corn = 0x7f0f004c;

  public static final int icon_solid_cro = 0x7f0f004d;

  public static final int icon_solid_crv = 0x7f0f004e;

  public static final int icon_solid_cube = 0x7f0f004f;

  public static final int icon_solid_dai = 0x7f0f0050;

  public static final int icon_solid_dent = 0x7f0f0051;

  public static final int icon_solid_dep = 0x7f0f0052;

  public static final int icon_solid_dfl = 0x7f0f0053;

  public static final int icon_solid_dodo = 0x7f0f0054;

  public static final int icon_solid_dot = 0x7f0f0055;

  public static final int icon_solid_dydx = 0x7f0f0056;

  public static final int icon_solid_egld = 0x7f0f0057;

  public static final int icon_solid_enj = 0x7f0f0058;

  public static final int icon_solid_eth = 0x7f0f0059;

  public static final int icon_solid_face = 0x7f0f005a;

  public static final int icon_solid_fida = 0x7f0f005b;

  public static final int icon_solid_fil = 0x7f0f005c;

  public static final int icon_solid_filda = 0x7f0f005d;

  public static final int icon_solid_fin = 0x7f0f005e;

  public static final int icon_solid_fmn = 0x7f0f005f;

  public static final int icon_solid_forth = 0x7f0f0060;

  public static final int icon_solid_free = 0x7f0f0061;

  public static final int icon_solid_fsn = 0x7f0f0062;

  public static final int icon_solid_ftm = 0x7f0f0063;

  public static final int icon_solid_grt = 0x7f0f0064;

  public static final int icon_solid_hot = 0x7f0f0065;

  public static final int icon_solid_hp = 0x7f0f0066;

  public static final int icon_solid_ht = 0x7f0f0067;

  public static final int icon_solid_inch = 0x7f0f0068;

  public static final int icon_solid_joe = 0x7f0f0069;

  public static final int icon_solid_jst = 0x7f0f006a;

  public static final int icon_solid_kfi = 0x7f0f006b;

  public static final int icon_solid_kin = 0x7f0f006c;

  public static final int icon_solid_klay = 0x7f0f006d;

  public static final int icon_solid_kleva = 0x7f0f006e;

  public static final int icon_solid_knc = 0x7f0f006f;

  public static final int icon_solid_ksm = 0x7f0f0070;

  public static final int icon_solid_ksp = 0x7f0f0071;

  public static final int icon_solid_kst = 0x7f0f0072;

  public static final int icon_solid_lhb = 0x7f0f0073;

  public static final int icon_solid_link = 0x7f0f0074;

  public static final int icon_solid_love = 0x7f0f0075;

  public static final int icon_solid_lrc = 0x7f0f0076;

  /**
   * icon_solid_luna (0x77) and icon_solid_lunc (0x78) are distinct neighbouring entries, so
   * swapping one name for the other shows a different drawable without any error.
   */
  public static final int icon_solid_luna = 0x7f0f0077;

  public static final int icon_solid_lunc = 0x7f0f0078;

  public static final int icon_solid_mana = 0x7f0f0079;

  public static final int icon_solid_matic = 0x7f0f007a;

  public static final int icon_solid_mdx = 0x7f0f007b;

  public static final int icon_solid_momat = 0x7f0f007c;

  public static final int icon_solid_near = 0x7f0f007d;

  public static final int icon_solid_nt = 0x7f0f007e;

  public static final int icon_solid_o3 = 0x7f0f007f;

  public static final int icon_solid_okt = 0x7f0f0080;

  public static final int icon_solid_orca = 0x7f0f0081;

  public static final int icon_solid_oxy = 0x7f0f0082;

  public static final int icon_solid_peopel = 0x7f0f0083;

  public static final int icon_solid_png = 0x7f0f0084;

  public static final int icon_solid_polis = 0x7f0f0085;

  public static final int icon_solid_pqc = 0x7f0f0086;

  public static final int icon_solid_qji = 0x7f0f0087;

  public static final int icon_solid_ray = 0x7f0f0088;

  public static final int icon_solid_rnft = 0x7f0f0089;

  public static final int icon_solid_sexy = 0x7f0f008a;

  public static final int icon_solid_sfc = 0x7f0f008b;

  public static final int icon_solid_shib = 0x7f0f008c;

  public static final int icon_solid_snx = 0x7f0f008d;

  public static final int icon_solid_sol = 0x7f0f008e;

  public static final int icon_solid_srm = 0x7f0f008f;

  public static final int icon_solid_sushi = 0x7f0f0090;

  public static final int icon_solid_sxp = 0x7f0f0091;

  public static final int icon_solid_trx = 0x7f0f0092;

  public static final int icon_solid_uma = 0x7f0f0093;

  public static final int icon_solid_uni = 0x7f0f0094;

  public static final int icon_solid_usdc = 0x7f0f0095;

  public static final int icon_solid_usdt = 0x7f0f0096;

  public static final int icon_solid_ust = 0x7f0f0097;

  public static final int icon_solid_wemix = 0x7f0f0098;

  public static final int icon_solid_xlm = 0x7f0f0099;

  public static final int icon_solid_xvs = 0x7f0f009a;

  public static final int icon_solid_yfi = 0x7f0f009b;

  public static final int icon_solid_zrx = 0x7f0f009c;

  /**
   * The value jumps from 0x7f0f009c to 0x7f0f00a0, and this is the largest ID in the class.
   */
  public static final int refresh_head_arrow = 0x7f0f00a0;

  /**
   * The private constructor blocks instantiation from outside the class; every member is static,
   * so no instance is ever needed.
   */
  private R$mipmap() {}
}
