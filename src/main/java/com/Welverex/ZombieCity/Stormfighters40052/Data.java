/*
 * Saves and restores game progress held in static fields, as one binary record in the app's
 * private file fileName. save serializes the fields with DataOutputStream into memory and then
 * writes the bytes. load reads the file whole and decodes the same fields in the same order. The
 * record layout follows the current lengths of QH.buy, SeletLevel.jd, SeletPlayer.have and PH.ph.
 * If load hits any exception, every field is reset to a default and the defaults are saved.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Data {
	public static String fileName = "flashplaneData";
	public static int jx = 0;
	public static int lb = 0;
	public static boolean isBuy = true;
	public static int sNum = 0;
	
	public static void load() {
		try {
			InputStream is = MID.mid.openFileInput(fileName);
			// Sizes the buffer from available() and fills it with one read call.
			byte b[] = new byte[is.available()];
			is.read(b);
			is.close();
			ByteArrayInputStream fis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(fis);
			// The read order must mirror save exactly, field by field.
			jx = dis.readInt();
			lb = dis.readInt();
			isBuy = dis.readBoolean();
			sNum = dis.readInt();
			// save writes Game.jbNum through an (int) cast, so only 32 bits are stored.
			Game.jbNum = dis.readInt();
			for (int i = 0; i < QH.buy.length; i++) {
				QH.buy[i] = dis.readInt();
			}
			// A file shorter than these arrays raises EOFException, and the catch then replaces
			// even the values already loaded.
			for (int i = 0; i < SeletLevel.jd.length; i++) {
				SeletLevel.jd[i] = dis.readInt();
			}
			for (int i = 0; i < SeletPlayer.have.length; i++) {
				SeletPlayer.have[i] = dis.readBoolean();
			}
			for (int i = 0; i < PH.ph.length; i++) {
				PH.ph[i][0] = dis.readInt();
				PH.ph[i][1] = dis.readInt();
				Tools.print("******   load   ******",PH.ph[i][0]+"         "+PH.ph[i][1]);
			}
			dis.close();
			fis.close();
		} catch (Exception e) {
			// no readable save file: start with default values and write them out
			jx = 0;
			lb = 0;
			isBuy = true;
			sNum = 3;
			Game.jbNum = 0;
			for (int i = 0; i < QH.buy.length; i++) {
				QH.buy[i] = 0;
			}
			// QH.buy[3] starts at 3, and BS.create takes one from it each time.
			QH.buy[3] = 3;
			// This assigns a new 8-element array instead of filling the existing one, so the saved
			// record then holds 8 entries here.
			SeletLevel.jd = new int[]{1, 0, 0, 0, 0, 0, 0, 0};
			for (int i = 0; i < SeletPlayer.have.length; i++) {
				SeletPlayer.have[i] = false;
			}
			for (int i = 0; i < PH.ph.length; i++) {
				PH.ph[i][0] = 0;
				PH.ph[i][1] = 0;
			}
			// Writing the defaults lets the next load read them back.
			save();
		}
	}
	public static void save() {
		try {
			Tools.print("******   save   ******","begin !");
			// Every field is serialized in memory before the file is opened.
			ByteArrayOutputStream fos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(fos);
			dos.writeInt(jx);
			Tools.print("******   save   ******",jx+"    jx     ");
			dos.writeInt(lb);
			dos.writeBoolean(isBuy);
			Tools.print("******   save   ******",isBuy+"       isBuy  ");
			dos.writeInt(sNum);
			Tools.print("******   save   ******",sNum+"      sNum   ");
			dos.writeInt((int) Game.jbNum);
			Tools.print("******   save   ******",Game.jbNum+"    Game.jbNum     ");
			for (int i = 0; i < QH.buy.length; i++) {
				dos.writeInt(QH.buy[i]);
				Tools.print("******   save   ******",QH.buy[i]+"         ");
			}
			for (int i = 0; i < SeletLevel.jd.length; i++) {
				dos.writeInt(SeletLevel.jd[i]);
				Tools.print("******   save   ******",SeletLevel.jd[i]+"         ");
			}
			for (int i = 0; i < SeletPlayer.have.length; i++) {
				dos.writeBoolean(SeletPlayer.have[i]);
				Tools.print("******   save   ******",SeletPlayer.have[i]+"         ");
			}
			
			for (int i = 0; i < PH.ph.length; i++) {
				dos.writeInt(PH.ph[i][0]);
				dos.writeInt(PH.ph[i][1]);
				Tools.print("******   save   ******",PH.ph[i][0]+"         "+PH.ph[i][1]);
			}
			
			dos.flush();
			byte[] b = fos.toByteArray();
			dos.close();
			fos.close();
			// Mode 0 is Context.MODE_PRIVATE, which replaces the existing file contents.
			OutputStream os = MID.mid.openFileOutput(fileName, 0);
			os.write(b);
			os.close();
		} catch (Exception e) {
			// A failure is only logged; callers are not told.
			Tools.print("******   save   ******","********* worng  *****");
		}
	}
}
