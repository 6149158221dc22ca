package beldetia.calculations.topology;

import beldetia.calculations.hydrogenize.Hydrogenize;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines a simple molecular graph, including bond types.
 *
 */

public class Snapshot implements Cloneable {

	/**
	 * atoms holds descriptors in sorted order, and order[i] is the original molecule index of
	 * sorted position i. connectionTable is indexed by sorted position, and its neighbour entries
	 * are sorted positions too.
	 */
	final long[] atoms;
	final int[][][] connectionTable;
	final int[] order;
	final AtomDescriptor atomDescriptor;
	final BondDescriptor bondDescriptor;
	
	/**
	 * This snapshot object is used during the matching of molecule graphs.
	 * This should work with disconnected graph as well.
	 * Atom labels are based on the atomDescriptor.
	 * @param molecule The molecule to describe as a snapshot
	 */
	public Snapshot(MoleculeGraph molecule)  {
		this(molecule, new DefaultAtomDescriptor(), new DefaultBondDescriptor());
	}

	/**
	 * This snapshot object is used during the matching of molecule graphs.
	 * This should work with disconnected graph as well.
	 * Atom labels are based on the atomDescriptor.
	 * @param molecule The molecule to describe as a snapshot
	 * @param atomDescriptor determines how the atom descriptor is calculated
	 * @param bondDescriptor determines how the bond descriptor is calculated
	 */
	public Snapshot(MoleculeGraph molecule, AtomDescriptor atomDescriptor, BondDescriptor bondDescriptor)  {
		this.atomDescriptor = atomDescriptor;
		this.bondDescriptor = bondDescriptor;
		// A null molecule gives an empty snapshot with no atoms or bonds.
		if (molecule==null) {
			atoms = new long[0];
			connectionTable = new int[0][][];
			order = new int[0];
			return;
		}
		connectionTable = new int[molecule.getAtomCount()][][];
		long[] tmpatoms = new long[molecule.getAtomCount()];
		for (int i = 0; i<tmpatoms.length; i++){
			MolAtom atom = molecule.getAtom(i);
			tmpatoms[i] = atomDescriptor.getDescriptor(atom);
		}	
		long[][] atomsWithOrder = sort(tmpatoms);
		atoms = atomsWithOrder[0];
		long[] lOrder = atomsWithOrder[1];
		order = new int[lOrder.length];
		for (int i = 0; i<lOrder.length; i++) order[i] = (int) lOrder[i];
		for (int i = 0; i<atoms.length; i++) {
			MolAtom atom = molecule.getAtom(order[i]);
			connectionTable[i] = new int[atom.getBondCount()][];
			for (int j = 0 ; j < atom.getBondCount(); j++){
				MolBond bond = atom.getBond(j);
				// The neighbour is stored as its sorted position, so the table does not depend on
				// the molecule's atom order.
				connectionTable[i][j] = new int[]{
						findIndexOf(molecule.indexOf(bond.getOtherAtom(atom)), order),
						bondDescriptor.getDescriptor(bond)
				};
			}
		}
	}
	
	private int findIndexOf(int index, int[] array){
		for (int i = 0; i < array.length; i++){
			if (index==array[i]) return i;
		}
		return -1;
	}
	
	/**
	 * Sorts by how often each descriptor occurs, then by descriptor value, and returns the sorted
	 * descriptors and their original indexes. For descriptors [6, 6, 8] the counts are 6:2 and
	 * 8:1, giving atoms [8, 6, 6] and order [2, 0, 1]. Collections.sort is stable, so equal
	 * descriptors keep their original index order.
	 */
	private long[][] sort(long[] atoms) {
		//Stores the atoms with their original order indexes
		List<long[]>  atomsWithIndexes = new ArrayList<long[]>();
		for (int i = 0 ; i < atoms.length; i++){
			atomsWithIndexes.add(new long[] {atoms[i],i,0});
		}
		//counting the occurences of each atom type in the molecule
		Map<Long, Integer> counts = new HashMap<Long, Integer>();
		for (long[] atomWithIndex : atomsWithIndexes) {
			Integer count = counts.get(atomWithIndex[0]);
			if (count==null) {
				counts.put(atomWithIndex[0], 1);
			} else {
				counts.put(atomWithIndex[0], count+1);					
			}
		}
		//labels the atoms with their type occurence
		for (long[] atomWithIndex : atomsWithIndexes) {
			atomWithIndex[2] = counts.get(atomWithIndex[0]);					
		}
	    //sort with occurence count ASC, type ASC
		Collections.sort(atomsWithIndexes, new Comparator<long[]>() {
			@Override
			public int compare(long[] o1, long[] o2) {
				int cp = Long.valueOf(o1[2]).compareTo(o2[2]);
				return cp==0 ? Long.valueOf(o1[0]).compareTo(o2[0]) : cp ;
			}
		});
		//arranges the arrays to the format of the return value
		long[][] result = new long[2][];
		result[0] = new long[atomsWithIndexes.size()];
		result[1] = new long[atomsWithIndexes.size()];
		for (int i = 0; i < atomsWithIndexes.size(); i++ ){
			result[0][i] = atomsWithIndexes.get(i)[0];
			result[1][i] = atomsWithIndexes.get(i)[1]; 
		}
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
	    // Snapshots are equal when a full atom mapping exists between them, so equality means the
	    // same labels and matching bonds, not the same atom order. Two empty snapshots are not
	    // equal, since the mapper finds no start atom.
	    if (!(other instanceof Snapshot)) return false;
	    Snapshot snapShot = (Snapshot) other;
	    return Mapper.getAtomMapping(this, snapShot) != null;
	}
	

	@Override
	public int hashCode() {
	    // Uses only the sorted descriptors, which equal snapshots share, so equal snapshots hash
	    // alike. The += narrows each long to int, and overflow wraps.
	    int code = 0;
	    for (int i = 0; i < atoms.length; i++){
	        code *= 13;
	        code += atoms[i];
	    }
	    return code;
	}
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i< atoms.length; i++) {
			builder.append(atoms[i] + " ");
		}
		builder.append('\n');
		for (int i = 0; i< connectionTable.length; i++) {
			builder.append(i +": ");
			for (int j = 0; j< connectionTable[i].length; j++) {
				for (int j2 = 0; j2< connectionTable[i][j].length; j2++) {
					builder.append(connectionTable[i][j][j2] + " ");
				}				
				builder.append(' ');
			}
			builder.append('\n');
		}
		return builder.toString();
	}
	
	/**
	 * Returns an atom list, which contains longs contructed from 
	 * the atom label thet were specified at the construction, in an arrangement, which will ensure
	 * topological equality with other similar look snapshots
	 * @return the atom list
	 */
	public long[] getAtoms() {
		return atoms;
	}
	
	/**
	 * Returns bond list, which is a three dimensional array of integers, the indexing
	 * follows the arragement returned from {@link #getAtoms()}:
	 * <ul>
	 * 	<li>the first dimension selects the atom 
	 * 	<li>the second dimension selects one of the connections to the selected atom
	 * 	<li>the third dimension is an array of two integers
	 * 		<ul>
	 * 			<li>0: index of the other end of the bond
	 * 			<li>1: the bond descriptor defined via the bondDescriptor present in the snapshot
	 * 		</ul>
	 * </ul>
	 * @return the bond list
	 */
	public int[][][] getConnectionTable() {
		return connectionTable;
	}
	
	/**
	 * This method transforms the mapping passed to the method to original atom order of the molecule graph 
	 * @param mapping An atom mapping in the arrangement that
	 * 			{@link #getAtoms() getAtoms} returns
	 * @return the atom mapping transposed to original atom indexes 
	 */
	public int[] getOriginalMapping(int[] mapping) {
		int[] omap = new int[mapping.length];
		for (int i = 0; i < omap.length; i++ ){
			// Unmapped positions (-1) stay -1.
			omap[i] = mapping[i]>-1 ? order[mapping[i]] : -1;
		}
		return omap;
	}
	
	/**
	 * Returns original atom position at the given position
	 * @param mapping the current index
	 * @return the position in the original graph
	 */
	public int getOriginal(int mapping) {		
		// Negative positions map to -1.
		return mapping<0 ? -1 : order[mapping];
	}
	
	/**
	 * Returns the current position of the atom at the given original position
	 * @param originalIndex the position in the original graph
	 * @return the current index, -1 if not found
	 */
	protected int indexOf(int originalIndex) {
		for (int i = 0; i < order.length; i++){
			if (order[i]==originalIndex) return i;
		}
		return -1;
	}
	
	static public class Mapper {
		
		private final Snapshot sn1, sn2;
		private int[] mapping;
		private final int atom1,atom2;
		
		/**
		 * Greedy search. It takes the first unmapped atom of sn1 and tries sn2 atoms with the same
		 * descriptor, which are contiguous because both lists are sorted, skipping those already
		 * taken. A part mapped by connectionsFit is not revisited, and if the next start atom has
		 * no fit the result is null. The returned array is indexed by sn1 original index and holds
		 * the sn2 original index.
		 */
		static public int[] getAtomMapping(Snapshot sn1, Snapshot sn2){
			// The sorted descriptor lists must be identical, which also means equal atom counts.
			if (!atomListsFit(sn1, sn2)) return null;
			int startPoint1 = 0;
			int startPoint2 = 0;
			boolean fitFound = false;
			Mapper c = null;
			int[] map = new int[sn1.getAtoms().length];
			Arrays.fill(map, -1);
			while (startPoint1 > -1){
				fitFound = false;
				for (int i = startPoint2; i < sn2.getAtoms().length && !fitFound
						&& sn1.getAtoms()[startPoint1]==sn2.getAtoms()[i]; i++ ) {
					// Each candidate works on a copy, so a failed attempt leaves map unchanged.
					final int[] tmpmap = new int[map.length];
					System.arraycopy(map, 0, tmpmap, 0, map.length);
					c = new Mapper(sn1,sn2,tmpmap, startPoint1,i);
					fitFound = c.canBeAtomPair(startPoint1, i, tmpmap) && c.connectionsFit();
					if (fitFound) {
						map = tmpmap;
					} 
				}
				if (!fitFound) startPoint1 = -1;
				else if (c!=null) {
					map = c.mapping;
					startPoint1 = getFirstUnused(map);
					// atomListsFit guarantees the descriptor exists in sn2, so startPoint2 is not
					// -1 while startPoint1 is set.
					startPoint2 = startPoint1>-1 ? getFirstIndexOf(sn2.getAtoms(), sn1.getAtoms()[startPoint1]) : -1;
				} 				
			}
			if (fitFound && c!=null){
				int[] map1 = new int[sn1.getAtoms().length];
				for (int j = 0; j< map1.length;j++) map1[j] = j;
				map1 = sn1.getOriginalMapping(map1);
				int[] map2 = sn2.getOriginalMapping(c.mapping);
				int[] omap = new int[map1.length];
				// map1 takes sn1 sorted positions to sn1 original indexes, and map2 takes them to
				// sn2 original indexes.
				for (int j = 0; j< omap.length;j++) omap[map1[j]] = map2[j];
				return omap;
			} else return null;
		}

		private static int getFirstUnused(int[] map) {
			for (int i = 0; i < map.length; i++ ) {
				if (map[i]==-1) return i;
			}
			return -1;
		}
		
		private static int getFirstIndexOf(long[] array, long value){
			for (int i = 0; i < array.length ; i++ ) {
				if (array[i] == value) return i;
			}
			return -1;
		}
		
		private static boolean atomListsFit(Snapshot sn1, Snapshot sn2){
		    if (sn1.getAtoms().length != sn2.getAtoms().length){
			    return false;
		    } else {
			    boolean fit = true;
			    for (int i = 0; i < sn1.getAtoms().length && fit; i++ ) {
				    fit &= sn1.getAtoms()[i] == sn2.getAtoms()[i];
			    }	
			    return fit;
		    }
		}
		
		protected Mapper(Snapshot sn1, Snapshot sn2, int[] alreadyMapped, int atom1, int atom2){
			this.sn1 = sn1;
			this.sn2 = sn2;
			this.mapping = alreadyMapped;
			this.atom1 = atom1;
			this.atom2 = atom2;
		}
		
		/**
		 * Labels and bond counts must be equal, so that no bond of atom2 is left without a partner.
		 * The pairing must also agree with an existing assignment of atom1, or use an atom2 no
		 * other atom has taken, which keeps the mapping one-to-one.
		 */
		protected boolean canBeAtomPair(int atom1, int atom2, int[] mapping){
			if (sn1.getAtoms()[atom1] != sn2.getAtoms()[atom2]) return false;
			if (sn1.getConnectionTable()[atom1].length != sn2.getConnectionTable()[atom2].length) return false;
			if (mapping[atom1]>-1) return mapping[atom1]==atom2; 
			else {
				boolean usedMapping = false;
				for (int i = 0; i < mapping.length && !usedMapping; i++){
					usedMapping = mapping[i]==atom2; 
				}
				return !usedMapping;
			}
			
		}
		
		/**
		 * Depth-first extension from the pair (atom1, atom2). Each bond of atom1 must find a bond
		 * of atom2 with the same bond descriptor whose ends can be paired recursively. Setting
		 * mapping[atom1] before recursing makes revisits around rings stop at the first check.
		 * tmpMap is reset from mapping after each failed candidate and copied back on success.
		 */
		private boolean connectionsFit() {
			if (mapping[atom1] > -1) return mapping[atom1]==atom2;
			else {
				mapping[atom1] = atom2;
			    int[][] connectionList1 = sn1.getConnectionTable()[atom1];
			    int[][] connectionList2 = sn2.getConnectionTable()[atom2];
			    int[] tmpMap = new int[mapping.length];
				System.arraycopy(mapping, 0, tmpMap, 0, tmpMap.length);
			    for (int i = 0; i < connectionList1.length;i++) {
			    	boolean fitFound = false;
			    	for (int j = 0; j < connectionList2.length && !fitFound;j++) {
			    		if (connectionList1[i][1] == connectionList2[j][1]) {
			    			if (!canBeAtomPair(connectionList1[i][0],connectionList2[j][0],tmpMap)){
			    				System.arraycopy(mapping, 0, tmpMap, 0, mapping.length);
			    			} else {
			    				Mapper c2 = new Mapper(sn1,sn2,tmpMap,connectionList1[i][0],connectionList2[j][0]);
			    				if (c2.connectionsFit()) {
			    					System.arraycopy(tmpMap, 0, mapping, 0, mapping.length);
			    					fitFound = true;
			    					break;
			    				} else {
			    					System.arraycopy(mapping, 0, tmpMap, 0, mapping.length);
			    				}
			    			}	
			    		}
			    	}
			    	if (!fitFound) return false;
			    }
				System.arraycopy(tmpMap, 0, mapping, 0, mapping.length);
			    return true;
			}

		}
	}
	
	@Override
	public Snapshot clone() {
		try {
			// Object.clone is shallow, so the copy shares the atoms, order and connection arrays
			// and both descriptors.
			return (Snapshot) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}		
	}
	
	/**
	 * Applies the bond orders defined in the current snapshot to the molecule.
	 * The atoms are overwritten, no mapping consideration.
	 * @param mol the molecule to apply the bonds to
	 * @return a modified clone of the molecule, null if topological error occurs
	 */
	public Molecule applyBonds(Molecule mol){
		final Molecule molecule = mol.cloneMoleculeWithDocument();
		
		Hydrogenize.convertExplicitHToImplicit(molecule, 8191);
		// After explicit hydrogens become implicit, the atom count must equal the snapshot's,
		// otherwise null is returned.
		if (this.getAtoms().length != molecule.getAtomCount()) {
			System.err.println("Topological failure");
			return null;
		}
		final Molecule modified = molecule.cloneMoleculeWithDocument();
		// Every bond appears in the table from both ends, so each bond type is set once from each
		// end.
		for(int i = 0; i<connectionTable.length ; i++) {
			MolAtom atom1 = modified.getAtom(getOriginal(i));
			for(int j = 0; j < connectionTable[i].length ; j++) {
				final int type = connectionTable[i][j][1];
				final MolAtom atom2 = modified.getAtom(getOriginal(connectionTable[i][j][0]));
				MolBond bond = atom1.getBondTo(atom2);
				if (bond==null) {
					System.err.println("Topological failure");
					// Marks the two unbonded atoms with maps 1 and 2 in the printed SMILES.
					atom1.setAtomMap(1);
					atom2.setAtomMap(2);
					System.err.println(modified.toFormat("smiles"));
					return null;
				}
				bond.setType(type);				
			}
		}
		return modified;
	}
}
