/*
 * Holds the editor's shared lookup tables: arrays of display names whose positions act as numeric
 * type codes (panels, transfer modes, side types, placeable entries, object subtypes, polygon
 * types), the four-byte chunk tags used to match chunks in the data fork, and two small helpers.
 * OBJS_TYPES and OBJS_SUBTYPES are parallel arrays, so a single object-type index selects both a
 * type label and the list of subtype names that goes with it. getPlacName reads the private
 * placeable-entry table with a bounds check, and centerFrame places a window using its current
 * size. All members are static, so no instance is ever needed.
 */
package src.backend;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * This class consists of some non-object methods for small general tasks used extensively by the software.
 * It also contains static references to things often used, like texts for panel types, item types, monster types, etc.
 * 
 * This makes it possible to change the user experience by simply change these variables.
 * (Do not modify the orders of these variables, though.)
 */
public class StaticFunctions {
	// MARKER: Version Number
	private static final String version="1.1.1";
	
	// A comment is not allowed to be longer than 512, including tags.
	public static final short MAX_JUCE_COMMENT_SIZE=512;
	
	// All 54 panels:
	public static final String[] PANEL_TYPES={
		"00. Water: Oxygen Refuel",
		"01. Water: Energy Refuel (1x)",
		"02. Water: Energy Refuel (2x)",
		"03. Water: Tag Switch (Accepts Chip)",
		"04. Water: Light Switch",
		"05. Water: Platform Switch",
		"06. Water: Tag Switch",
		"07. Water: Pattern Buffer",
		"08. Water: Computer Terminal",
		"09. Water: Tag Switch (Destroyable)",
		"10. Lava: Energy Refuel (1x)",
		"11. Lava: Energy Refuel (2x)",
		"12. Lava: Energy Refuel (3x)",
		"13. Lava: Light Switch",
		"14. Lava: Platform Switch",
		"15. Lava: Tag Switch",
		"16. Lava: Pattern Buffer",
		"17. Lava: Computer Terminal",
		"18. Lava: Oxygen Refuel",
		"19. Lava: Tag Switch (Accepts Chip)",
		"20. Lava: Tag Switch (Destroyable)",
		"21. Sewage: Energy Refuel (1x)",
		"22. Sewage: Energy Refuel (2x)",
		"23. Sewage: Energy Refuel (3x)",
		"24. Sewage: Light Switch",
		"25. Sewage: Platform Switch",
		"26. Sewage: Tag Switch",
		"27. Sewage: Pattern Buffer",
		"28. Sewage: Computer Terminal",
		"29. Sewage: Oxygen Refuel",
		"30. Sewage: Tag Switch (Accepts Chip)",
		"31. Sewage: Tag Switch (Destroyable)",
		"32. Pfhor: Energy Refuel (1x)",
		"33. Pfhor: Energy Refuel (2x)",
		"34. Pfhor: Energy Refuel (3x)",
		"35. Pfhor: Light Switch",
		"36. Pfhor: Platform Switch",
		"37. Pfhor: Tag Switch",
		"38. Pfhor: Pattern Buffer",
		"39. Pfhor: Computer Terminal",
		"40. Pfhor: Oxygen Refuel",
		"41. Pfhor: Tag Switch (Accepts Chip)",
		"42. Pfhor: Tag Switch (Destroyable)",
		"43. Jjaro: Energy Refuel (1x)",
		"44. Jjaro: Energy Refuel (2x)",
		"45. Jjaro: Energy Refuel (3x)",
		"46. Jjaro: Light Switch",
		"47. Jjaro: Platform Switch",
		"48. Jjaro: Tag Switch",
		"49. Jjaro: Pattern Buffer",
		"50. Jjaro: Computer Terminal",
		"51. Jjaro: Oxygen Refuel",
		"52. Jjaro: Tag Switch (Accepts Chip)",
		"53. Jjaro: Tag Switch (Destroyable)",
	};
	
	// The 22 texture transfer modes:
	public static final String[] TRANSFER_MODES={
		"Normal",
		"Fade to Black",
		"Invisibility",
		"Subtle Invisibility",
		"Pulsate",
		"Wobble",
		"Fast Wobble",
		"Static (100%)",
		"Static (50%)",
		"Landscape",
		"Smear",
		"Fade Out Static",
		"Pulsating Static",
		"Fold In",
		"Fold Out",
		"Horizontal Slide",
		"Fast Horizontal Slide",
		"Vertical Slide",
		"Fast Vertical Slide",
		"Wander",
		"Fast Wander",
		"Big Landscape"
	};
	
	/* These are the predetermined texture cutoff lengths for short, medium and long.
	 */
	public static final short[] TEXTURE_CUTOFFS={30,60,90};
	
	// MARKER: Water collection
	public static final byte WATER_COLLECTION=0x11;
	
	// MARKER: SIDS TYPES
	public static final String[] SIDS_TYPES={
		"Full Side",
		"High Side",
		"Low Side",
		"Composite Side",
		"Split Side"
	};
	
	// MARKER: Objects of type "placable items".
	// The array holds the names of the items, the player and the monsters.
	private static final String[] placEntryNames={
		"Knife",
		"Magnum",
		"Magnum Clip",
		"Fusion Pistol",
		"Fusion Battery",
		"Assault Rifle",
		"Assault Rifle Clip",
		"Grenades",
		"Missile Launcher",
		"Missile 2-pack",
		"Invisibility Powerup",
		"Invincibility Powerup",
		"Infravision Powerup",
		"Alien Weapon",
		"Alien Weapon Ammunition",
		"Napalm Launcher",
		"Napalm Canister",
		"Extravision Powerup",
		"Oxygen Powerup",
		"Energy Powerup x1",
		"Energy Powerup x2",
		"Energy Powerup x3",
		"Shotgun",
		"Shotgun Catridge",
		"S'pht Door Key",
		"Uplink Chip",
		"Slate Ball",
		"Red Ball (the skull)",
		"Violet Ball",
		"Yellow Ball",
		"White Ball",
		"Orange Ball",
		"Blue Ball",
		"Green Ball",
		"Sub-Machine Gun",
		"SMG Ammo",
		"Player",
		"Tick (energy)",
		"Tick (oxygen)",
		"Tick (kamikaze)",
		"S'pht (minor)",
		"S'pht (major)",
		"S'pht (minor invisible)",
		"S'pht (major invisible)",
		"Pfhor Fighter (minor)",
		"Pfhor Fighter (major)",
		"Pfhor Fighter (minor projectile)",
		"Pfhor Fighter (major projectile)",
		"Bob (crew)",
		"Bob (science)",
		"Bob (security)",
		"Bob (assimilated)",
		"Drone (minor)",
		"Drone (major)",
		"Drone (big minor)",
		"Drone (big major)",
		"Drone (Durandal)",
		"Cyborg (minor)",
		"Cyborg (major)",
		"Cyborg (minor flame)",
		"Cyborg (major flame)",
		"Enforcer (minor)",
		"Enforcer (major)",
		"Hunter (minor)",
		"Hunter (major)",
		"Trooper (minor)",
		"Trooper (major)",
		"Mother of All Cyborgs",
		"Mother of All Hunters",
		"F'lickta (sewage)",
		"F'lickta (water)",
		"F'lickta (lava)",
		"S'pht'kr (minor)",
		"S'pht'kr (major)",
		"Juggernaut (minor)",
		"Juggernaut (major)",
		"Tiny Fighter",
		"Tiny Bob",
		"Tiny F'lickta",
		"VacBob (crew)",
		"VacBob (science)",
		"VacBob (security)",
		"VacBob (assimilated)"
	};
	
	// MARKER: Arrays for "objs"
	public static final String[] monsters={"Tick (energy)",
										"Tick (oxygen)",
										"Tick (kamikaze)",
										"S'pht (minor)",
										"S'pht (major)",
										"S'pht (minor invisible)",
										"S'pht (major invisible)",
										"Pfhor Fighter (minor)",
										"Pfhor Fighter (major)",
										"Pfhor Fighter (minor projectile)",
										"Pfhor Fighter (major projectile)",
										"Bob (crew)",
										"Bob (science)",
										"Bob (security)",
										"Bob (assimilated)",
										"Drone (minor)",
										"Drone (major)",
										"Drone (big minor)",
										"Drone (big major)",
										"Drone (Durandal)",
										"Cyborg (minor)",
										"Cyborg (major)",
										"Cyborg (minor flame)",
										"Cyborg (major flame)",
										"Enforcer (minor)",
										"Enforcer (major)",
										"Hunter (minor)",
										"Hunter (major)",
										"Trooper (minor)",
										"Trooper (major)",
										"Mother of All Cyborgs",
										"Mother of All Hunters",
										"F'lickta (sewage)",
										"F'lickta (water)",
										"F'lickta (lava)",
										"S'pht'kr (minor)",
										"S'pht'kr (major)",
										"Juggernaut (minor)",
										"Juggernaut (major)",
										"Tiny Fighter",
										"Tiny Bob",
										"Tiny F'lickta",
										"VacBob (crew)",
										"VacBob (science)",
										"VacBob (security)",
										"VacBob (assimilated)"};
	
	// Index ranges per environment
	public static final int LAVA_START=0;
	/**
	 * Each START is one past the previous END, so the ranges sit next to each other and do not
	 * overlap. Read as inclusive bounds, lava spans 13 indices (0 to 12), water spans 15, and
	 * sewage, Pfhor and Jjaro span 11 each. That makes 61 indices in total, the same number of
	 * entries as the scenery array that follows.
	 */
	public static final int LAVA_END=12;
	public static final int WATER_START=13;
	public static final int WATER_END=27;
	public static final int SEWAGE_START=28;
	public static final int SEWAGE_END=38;
	public static final int PFHOR_START=39;
	public static final int PFHOR_END=49;
	public static final int JJARO_START=50;
	public static final int JJARO_END=60;
	
	/**
	 * The position of an entry is its subtype code, and the array holds 61 entries, indices 0 to
	 * 60. Some names repeat: "Bones" appears at 2, 34 and 48, and there is both "Alien Trash Can"
	 * and "Alien Trashcan". A name therefore cannot be mapped back to a single index, and the
	 * index must be kept instead.
	 */
	public static final String[] scenery={"Light Dirt",
										"Dark Dirt",
										"Bones",
										"Bone",
										"Ribs",
										"Skull",
										"Hanging Light #1",
										"Hanging Light #2",
										"Large Cylinder",
										"Small Cylinder",
										"Block #1",
										"Block #2",
										"Block #3",
										"Pistol Clip",
										"Short Light",
										"Long Light",
										"Siren",
										"Rocks",
										"Blood Puddles",
										"Water Filtration Device",
										"Bloody Gun",
										"Bloody Stuff",
										"Puddles",
										"Big Puddles",
										"Security Monitor",
										"Alien Trash Can",
										"Machine",
										"Fighter's Staff",
										"Stubby Greeb Light",
										"Long Green Light",
										"Junk",
										"Big Antenna",
										"Small Antenna",
										"Alien Trashcan",
										"Bones",
										"Big Bones",
										"Pfhor Pieces",
										"Bob Pieces",
										"Bob Blood",
										"Green Light",
										"Small Alien Light",
										"Alien Ceiling Light",
										"Bulbous Yellow Object",
										"Square Grey Organic Object",
										"Pfhor Skeleton",
										"Pfhor Mask",
										"Green Stuff",
										"Hunter Shield",
										"Bones",
										"Alien Sludge",
										"Short Ceiling Light",
										"Tall Light",
										"Weird Rod",
										"Pfhor Ship",
										"Sun",
										"Large Glass Container",
										"Nub 1",
										"Nub 2",
										"Lh'owon",
										"Floor Whip Antenna",
										"Ceiling Whip Antenna"};
	
	/**
	 * These 36 names match entries 0 to 35 of placEntryNames in the same order, so an item index i
	 * gives the same name as getPlacName(i). Monsters are offset differently: monsters[m] equals
	 * placEntryNames[37+m] (for example, "Tick (energy)" is monsters[0] and entry 37), because
	 * "Player" occupies index 36.
	 */
	public static final String[] items={"Knife",
										"Magnum",
										"Magnum Clip",
										"Fusion Pistol",
										"Fusion Battery",
										"Assault Rifle",
										"Assault Rifle Clip",
										"Grenades",
										"Missile Launcher",
										"Missile 2-pack",
										"Invisibility Powerup",
										"Invincibility Powerup",
										"Infravision Powerup",
										"Alien Weapon",
										"Alien Weapon Ammunition",
										"Napalm Launcher",
										"Napalm Canister",
										"Extravision Powerup",
										"Oxygen Powerup",
										"Energy Powerup x1",
										"Energy Powerup x2",
										"Energy Powerup x3",
										"Shotgun",
										"Shotgun Catridge",
										"S'pht Door Key",
										"Uplink Chip",
										"Slate Ball",
										"Red Ball (the skull)",
										"Violet Ball",
										"Yellow Ball",
										"White Ball",
										"Orange Ball",
										"Blue Ball",
										"Green Ball",
										"Sub-Machine Gun",
										"SMG Ammo"};
	
	/**
	 * Eight team names, listed in the same colour order as the eight ball items (Slate through
	 * Green) at positions 26 to 33 of items.
	 */
	public static final String[] player={"Slate Team",
										"Red Team",
										"Violet Team",
										"Yellow Team",
										"White Team",
										"Orange Team",
										"Blue Team",
										"Green Team"};
	
	/**
	 * goals[i] is simply the decimal text of i for i from 0 to 10, so index 4 shows as "4".
	 */
	public static final String[] goals={"0",
										"1",
										"2",
										"3",
										"4",
										"5",
										"6",
										"7",
										"8",
										"9",
										"10"};
	
	/**
	 * There are 28 names, and "Siren" appears at both index 7 and index 21. Two distinct sound
	 * codes therefore share the same label.
	 */
	public static final String[] sounds={"Water",
										"Sewage",
										"Lava",
										"Goo",
										"Under Media",
										"Wind",
										"Waterfall",
										"Siren",
										"Fan",
										"S'pht Door",
										"S'pht Platform",
										"Heavy S'pht Door",
										"Heavy S'pht Platform",
										"Light Machinery",
										"Heavy Machinery",
										"Tranformer",
										"Sparking Transformer",
										"Machine Binder",
										"Machine Bookpress",
										"Machine Puncher",
										"Electric Hum",
										"Siren",
										"Night Wind",
										"Pfhor Door",
										"Pfhor Platform",
										"Pfhor Ship #1",
										"Pfhor Ship #2",
										"Jjaro Ship"};

	/**
	 * Row k holds the subtype names for OBJS_TYPES[k]. For example, OBJS_TYPES[2] is "Item", so
	 * OBJS_SUBTYPES[2][0] is "Knife". The rows are the same array objects as monsters, scenery and
	 * the others, not copies. This declaration must stay below them, because static fields are
	 * initialised in textual order; placed earlier, its rows would be null.
	 */
	public static final String[][] OBJS_SUBTYPES={monsters,
																scenery,
																items,
																player,
																goals,
																sounds};
	
	/**
	 * The order must match OBJS_SUBTYPES row by row. Reordering one array without the other would
	 * pair a type label with the wrong subtype list.
	 */
	public static final String[] OBJS_TYPES={"Monster",
														"Scenery",
														"Item",
														"Player",
														"Goal",
														"Sound"};
	
	/**
	 * There are 24 names, and the position of each entry (0 to 23) is the polygon type it labels.
	 */
	public static final String[] polygonTypeNames={
		"Normal",
		"Item Impassable",
		"Monster Impassable",
		"Hill",
		"Base",
		"Platform",
		"Light On Trigger",
		"Platform On Trigger",
		"Light Off Trigger",
		"Platform Off Trigger",
		"Teleporter",
		"Zone Border",
		"Goal",
		"Visible Monster Trigger",
		"Invisible Monster Trigger",
		"Dual Monster Trigger",
		"Item Trigger",
		"Must Be Explored",
		"Automatic Exit",
		"Minor Damage",
		"Major Damage",
		"Glue",
		"Glue Trigger",
		"Superglue"
	};

	
	
	
	
	
	// Do not change anything below this line!!!
	
	
	
	
	
	

	// various used chunks within the data fork
	public static final int NUMBER_OF_PLAC_TYPES=placEntryNames.length;
	/**
	 * Each tag is a four-byte code stored as an int and compared as a whole value, so letter case
	 * matters: PLAT_CHUNK and plat_CHUNK are different values and refer to different chunks.
	 */
	public static final int LINS_CHUNK=0x4c494e53;
	public static final int PNTS_CHUNK=0x504e5453;
	public static final int POLY_CHUNK=0x504f4c59;
	public static final int SIDS_CHUNK=0x53494453;
	public static final int LITE_CHUNK=0x4c495445;
	public static final int OBJS_CHUNK=0x4f424a53;
	public static final int Minf_CHUNK=0x4d696e66;
	public static final int plac_CHUNK=0x706c6163;
	public static final int medi_CHUNK=0x6d656469;
	public static final int ambi_CHUNK=0x616d6269;
	public static final int bonk_CHUNK=0x626f6e6b;
	public static final int iidx_CHUNK=0x69696478;
	public static final int EPNT_CHUNK=0x45504e54;
	public static final int PLAT_CHUNK=0x504c4154;
	public static final int plat_CHUNK=0x706c6174;
	public static final int term_CHUNK=0x7465726d;
	public static final int NOTE_CHUNK=0x4e4f5445;
	public static final int WPpx_CHUNK=0x57507078;
	public static final int PXpx_CHUNK=0x50587078;
	public static final int PRpx_CHUNK=0x50527078;
	public static final int FXpx_CHUNK=0x46587078;
	public static final int MNpx_CHUNK=0x4d4e7078;
	public static final int MAPS_CHUNK=0x4d415053;
	public static final int JUCE_CHUNK=0x4a554345;
	public static final int ShPa_CHUNK=0x53685061;
	
	// All "save as ... " chunks within the data fork
	public static final int[] SAVE_CHUNKS={0x706c7972,0x64776f6c,0x6d6f626a,0x646f6f72,
											0x616c696e,0x61706f6c,0x6d4f6e73,0x66782020,
											0x62616e67,0x77656170,0x63696e74};
	
	/**
	 * Centers the given frame in physical space relative to the user's screen.
	 * @param jf the JFrame to be centered
	 */
	public static void centerFrame(JFrame jf) {
		// The screen size comes from the default toolkit, so centering is relative to that
		// reported screen area.
		Toolkit tk=Toolkit.getDefaultToolkit();
		Dimension screen=tk.getScreenSize();
		// The frame's current size is used, so it must already be sized (through pack or setSize)
		// before this call, otherwise a zero-size frame lands with its corner at the screen's
		// midpoint. For example, a 1920-wide screen and an 800-wide frame give 960 - 400 = 560.
		// The cast to int truncates toward zero, and a frame larger than the screen gets a
		// negative coordinate.
		int lx=(int)(screen.getWidth()*.5-.5*jf.getWidth());
		int ly=(int)(screen.getHeight()*.5-.5*jf.getHeight());
		jf.setLocation(lx,ly);
	}
	
	/**
	 * Instead of accessing the arrays of names directly, one may call this method.
	 * @param i	The index of the desired item.
	 * @return	A String of the corresponding name,
	 * 			or "Object Unclassified" if the index is out of reach.
	 */
	public static String getPlacName(int i) {
		// Default returned for any index outside 0 to NUMBER_OF_PLAC_TYPES-1. For example, -1 and
		// 83 both yield this text, while 36 yields "Player".
		String name="Object Unclassified";
		// Both bounds are checked, so negative indices and indices past the end never reach the
		// array access and cannot throw.
		if(i>=0 && i<placEntryNames.length)
			name=placEntryNames[i];
		return name;
	}
	
	/**
	 * The version field is private, and this accessor is the only way to read it from outside the
	 * class.
	 */
	public static String getVersion() {
		return version;
	}
}
