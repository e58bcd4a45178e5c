package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.baseModel;

/**
 * Main poker screen. gPage and gPageDisplay are parallel: a true entry means that card is drawn
 * face up. Card type 24 and above means a custom picture.
 */
public class mainProgram extends Activity implements View.OnClickListener {
	private boolean gAppPayment;
	private ImageView[] gPage;
	private boolean[] gPageDisplay;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private float px = 1.0F;
	private int g_time = 0;
	private ContextThemeWrapper cts;
	private int gCurrentScore;
	private List<Integer> gPageCustomSeqList;
	private int gPageCustomType;
	private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter;

   private void prizeCardTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pShow)
   {
      AlertDialog vAlertDialog;
      String vMessage;

      // pValue is a one-element lock flag that the caller shares: 0 is locked, 1 is unlocked. Paid
      // users skip the lock check for item 25 only. A null pValue counts as unlocked and goes
      // straight to applying the selection.
      if ((!gAppPayment || pSelectedItem != 25) && pValue != null && pValue[0] == 0)
      {
  	      if ( gCurrentScore >= pPrizeNum ) 
  	      {
  		      vMessage = getString(R.string.message_prize_unlock);
  		      // The "xxx" and "yyy" placeholders become the current score in blue and the prize
  		      // cost in red. Newlines become <br> because Html.fromHtml does not keep plain line
  		      // breaks.
  		      vMessage = vMessage.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>");
  		      vMessage = vMessage.replace("yyy", "<font color='#FF0000'>" + pPrizeNum  + "</font>");
  		      vMessage = vMessage.replaceAll("\n", "<br>");
                    
  	        	vAlertDialog = new AlertDialog.Builder(cts)
  	           .setTitle(getString(R.string.label_title_prize_exchange))
  	           .setMessage(Html.fromHtml(vMessage))
  	           .setPositiveButton(getString(R.string.button_ok),
  	        		   new DialogInterface.OnClickListener()
  	            {
  	                public void onClick(DialogInterface dialog, int whichButton)
                    {
  	                	// Writing 1 into the shared array keeps the prize unlocked for the caller
  	                	// after this dialog closes.
  	                	gCurrentScore -= pPrizeNum;
  	                	pValue[0] = 1;
  	                	if ( gPrizeIconListDialogAdapter != null )
                        {
  	                		// The old selection's icon is cleared before gUserChooseCardType is
  	                		// overwritten, because this call reads the old value.
  	                		gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType,0);
        	           		gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem,1);
  	                	}
        	            if ( pSelectedItem != 25 )
        	            {
        	            	PokerCard.gUserChooseCardType = pSelectedItem;
        	            	// Menu items are offset by one from card types, because item 0 is the
        	            	// random choice. Item 25 keeps the previous type here.
        	            	PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
        	            }
        	            // Runs whether or not pShow is set. For item 25 this opens the custom
        	            // picture chooser.
        	            changeCardPicture(pSelectedItem, -1);
        	            showTitle();
                    }
  	            })
  	           .setNegativeButton(getString(R.string.button_cancel),
  	        		   new DialogInterface.OnClickListener()
  	            {
  	                public void onClick(DialogInterface dialog, int whichButton)
                    {
  	                }
  	            })
  	           .create();
  	    	
  	        vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;

  	        vAlertDialog.show();
  	        
  	        
  	        // Runs after show(), because an AlertDialog's buttons are only built once it is shown.
  	        CommonDialog.setDialogButtonImage(cts, vAlertDialog);

  	      }
  	      else
  	      {
  		      vMessage = getString(R.string.message_prize_can_not_unlock);
  		      vMessage = vMessage.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>");
  		      vMessage = vMessage.replace("yyy", "<font color='#FF0000'>" + pPrizeNum  + "</font>");
  		      vMessage = vMessage.replaceAll("\n", "<br>");
                    
  	        	vAlertDialog = new AlertDialog.Builder(cts)
  	           .setTitle(getString(R.string.label_title_prize_exchange))
  	           .setMessage(Html.fromHtml(vMessage))
  	           .setPositiveButton(getString(R.string.button_understand),
  	        		   new DialogInterface.OnClickListener()
  	            {
  	                public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
  	            })
  	        	.create();
  	    	
  	        vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;

  	        vAlertDialog.show();
  	      }
      }
      else 
      {
  	      // Item 25 changes no card type here. With pShow set, changeCardPicture opens the custom
  	      // picture chooser.
  	      if ( pSelectedItem != 25 )
  	      {
  		      if ( gPrizeIconListDialogAdapter != null )
              {
  		          gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType,0);
        	      gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem,1);
  	          }
  	        PokerCard.gUserChooseCardType = pSelectedItem;
  	      
  	        if ( PokerCard.gUserChooseCardType == 0 )
  	        {
  	        	// 隨機背景  	              
                int vCount = 0;
                boolean vGood = false;
                
                // Keeps drawing until a type is accepted. The first seven tries draw from every
                // built-in type plus every custom picture; from the eighth try on, only main types
                // are drawn. Types 0, 1 and 2 are always accepted there, so the loop ends.
                do
                {
                	vCount++;
                		                        	
                    if ( vCount < 8 )
                    {
                    	// Random frm all card
                        PokerCard.gUserCardType = (int)(Math.random() * (PokerCard.gCard.length + gPageCustomSeqList.size()));
                    }
                    else
                    {
                        // Random frm main card
                        PokerCard.gUserCardType = (int)(Math.random() * 6);
                        if (PokerCard.gUserCardType == 5)
                        {
                            PokerCard.gUserCardType = 6;
                        }
                        else if (PokerCard.gUserCardType == 4)
                        {
                        	PokerCard.gUserCardType = 5;
                        }
                    }
                    
                    if (PokerCard.gUserCardType <= 3)
                    {
                       	// Type 3 is accepted only once g_time is above 2; otherwise the loop draws
                       	// again.
                       	if ((PokerCard.gUserCardType != 3 || g_time > 2))
                        {
                        	vGood = true;
                            CardTypeTraditionStyleNumSetup();
                        }
                    }
                    else if (PokerCard.gUserCardType >= 24)
                    {
                    	// Random values from 24 up are custom pictures: 24 is the first entry of
                    	// gPageCustomSeqList, 25 the second, and so on. The list must match the
                    	// database, which is why the delete handler refreshes it.
                    	int vSection = PokerCard.gUserCardType - 24;
                    	PokerCard.gCustomFileSeq = gPageCustomSeqList.get(vSection);
                        PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                        PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                        vGood = true;
                    } 
                    else
                    {
                    	switch (PokerCard.gUserCardType)
                    	{
                    		case 4:
                    			if ( PokerCard.gCardTypeNewYearFlag[0] == 1 )
                    			{
                    				// Even when unlocked, type 4 also needs g_time above 2 and
                    				// then wins only half the draws, so it comes up less often
                    				// than other unlocked types.
                    				if ((g_time > 2) && ((int)(Math.random() * 2) == 1))
                    				{
                    		       		vGood = true;
                    		       	}
                    			}
                    			break;
                    		case 5:
                    			if ( PokerCard.gCardTypeSeaFlag[0] == 1 )
                    			{
                    		       	vGood = true;
                    			}
                    			break;
                    		case 6:
                    			if ( PokerCard.gCardTypeSnowFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 7:
                    			if ( PokerCard.gCardTypeEarthFlag[0] == 1 )
                    			{
                    				// Type 7 is accepted on only half the draws that hit it, even
                    				// when unlocked.
                    				if ((int)(Math.random() * 2) == 1)
                    				{
                    					vGood = true;
                    				}
                    			}
                    			break;
                    		case 8:
                    			if ( PokerCard.gCardTypeGalaxyFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 9:
                    			if ( PokerCard.gCardTypeFlowerFlag[0] == 1 )
                    			{
                    				// Type 9 is refused while gUserCardNum is 0.
                    				if ( PokerCard.gUserCardNum != 0 )
                    				{
                    					vGood = true;
                    				}
                    			}
                    			break;
                    		case 10:
                    			if ( PokerCard.gCardTypeSunflowerFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 11:
                    			if ( PokerCard.gCardTypeDandelionFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 12:
                    			if ( PokerCard.gCardTypeWaterdropletFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 13:
                    			if ( PokerCard.gCardTypeNightFlag[0] == 1 )
                    			{
                    		       	vGood = true;
                    			}
                    			break;
                    		case 14:
                    			if ( PokerCard.gCardTypeLight1Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 15:
                    			if ( PokerCard.gCardTypeLight2Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 16:
                    			if ( PokerCard.gCardTypeTaipei101Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 17:
                    			if ( PokerCard.gCardTypeTowerFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 18:
                    			if ( PokerCard.gCardTypeBalloonFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 19:
                    			if ( PokerCard.gCardTypeHotBalloonFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 20:
                    			if ( PokerCard.gCardTypeBeachWaveFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 21:
                    			if ( PokerCard.gCardTypeDubai01Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 22:
                    			if ( PokerCard.gCardTypeDubai02Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 23:
                    			if ( PokerCard.gCardTypeDubai03Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    	}
                    }
                    
                } while (!vGood);
            }
            else
            {
                // A fixed choice bypasses the random acceptance rules.
                PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
               CardTypeTraditionStyleNumSetup();
            }
        }

        if ( pShow )
        {
    		changeCardPicture(pSelectedItem,-1);
        }
    }

   }

   /**
    * Only type 3 needs defaults. A style choice of 0 becomes style 18, and a number choice of 0
    * keeps gUserCardNum at 0.
    */
   private void CardTypeTraditionStyleNumSetup()
   {
	   if (PokerCard.gUserCardType == 3)
	   {
	        if ( PokerCard.gUserChooseCardStyle == 0 )
	        {
	            PokerCard.gUserCardStyle = 18;
	        }
	        
	       if ( PokerCard.gUserChooseCardNum == 0 )
	       {    	   
	           PokerCard.gUserCardNum = 0;
	       }
       }    	   
   }
   
	/**
	 * pSeq -1 means no custom picture was given, so item 25 asks the user for one; any other pSeq
	 * loads that stored picture directly.
	 */
	private void changeCardPicture( int pSelectedItem, int pSeq )
	{
		if ( pSelectedItem != 25 )	// Poker default picture
		{
		   
		   // Types below 24 are built-in backs; 24 and above are custom pictures.
		   if (PokerCard.gUserCardType < 24)
                {
                    PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this,PokerCard.gUserCardType);

                    for (int i=0; i < gPage.length; i++)
                    {
                        if (gPageDisplay[i])
                        {
                            if (gPage[i] != null)
                            {
                            	// Pages hold 13 cards per suit: index 27 is suit 2, rank 1.
                            	setViewPokerCardBitmap(gPage[i],(i/13),(i%13),false);
                            }                            
                        }
                        else
                        {
                            if (gPage[i] != null)
                            {
                            	setViewPokerCardBackground(i,PokerCard.gCardBackgroundBitmap);
                            }                            
                        }
                    }
                }
                else
                {
                	changeCardPictureWithCustom();
                }

		} 
		else	// my custom picture
		{
			if( pSeq == -1 )
			{
				dbPreferenceAdapter vdb = new dbPreferenceAdapter(this,gPreferenceDB,null,gVersion);
				
				// The count covers every row, including those with negative pic_seq, which the
				// list below leaves out.
				Cursor vCursor = vdb.select("select count(*) cnt from preferenceSetupCustomPic");		
			    vCursor.moveToFirst();
				final int vCount = vCursor.getInt(vCursor.getColumnIndexOrThrow("cnt"));     
				vCursor.close();
				vdb.close();
				
				// With no stored pictures there is nothing to list, so the image chooser opens
				// directly.
				if (vCount == 0)
				{
                    gPageCustomType = 0;
                    FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), 1);
				}
				else
				{
					final ArrayList<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
					
					final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(getBaseContext()
		                  , android.R.layout.select_dialog_item, items, 0);
					// The first entry is the "new picture" action. The click handler recognises it
					// by its label text, and every other entry's text is its pic_seq.
					items.add(new IconItemWithDelete(getString(R.string.label_select_pic_new),null,null));
					
					vdb = new dbPreferenceAdapter(this,gPreferenceDB,null,gVersion);		   		
			            	    
					vCursor = vdb.select("select pic_seq, pic_image, pic_image2 " +
					   			                 " from preferenceSetupCustomPic" +
					   			                 " where pic_seq >= 0" +
					   			                 " order by pic_seq asc");
										
					if ( vCursor.getCount() > 0 )
					{    		            		            
		           		int vImageSeq = vCursor.getColumnIndex("pic_seq");
		           		int vImageColumn = vCursor.getColumnIndex("pic_image");
		           		int vImageColumn2 = vCursor.getColumnIndex("pic_image2");
		           		
		           		Bitmap vBitmap;
		        		vCursor.moveToFirst();
		        		if (vCursor != null)
		        		{
		        			do 
		        			{
		        				byte[] vImage2 = null;
		                        try
								{
		                        	byte[] vImage = vCursor.getBlob(vImageColumn);
		                        	vImage2 = vCursor.getBlob(vImageColumn2);
				        			vBitmap = PokerCard.getPokerCustomPicBitmap( vImage, vImage2);
								}
				            	catch (IllegalStateException e)
				            	{
				            		// A row whose blobs cannot be read is left out of the list.
				            		vBitmap = null;
				            	}
		                        if(vBitmap != null)
		                        {
			                        int vPictureWidthSize;

			                        // A second image doubles the preview width
			                        if (vImage2 == null)
			                        {
			                            vPictureWidthSize = (int)(64 * px);
			                        }
			                        else
			                        {
			                            vPictureWidthSize = (int)((64 * 2 * px) + 23);
			                        }
			                        
			                        vBitmap = ImageChooseStyle.Adjust(vBitmap,1,vPictureWidthSize,(int)(64 * px));
			                                                        
		                            items.add(new IconItemWithDelete(""+vCursor.getInt(vImageSeq),new BitmapDrawable(getResources(),vBitmap),
		                            		new View.OnClickListener() 
		                            		{
		                            			@SuppressWarnings("unchecked")
												public void onClick(View v) 
		                            			{			
		                            				Map<String,Object> vTag = (HashMap <String, Object>)v.getTag();
		                            				
		                            				dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);		   		
		                            				db.deleteCutomPic("pic_seq = "+ vTag.get("id") );
		                            				db.close();
       		                                     
		           		                            // Refreshes the sequence list so random custom draws
		           		                            // cannot pick the deleted picture.
		           		                            getCustomPictureSequenceList(gPageCustomSeqList);
		                            	            
		           		                              // The tag's position must match the index in items,
		           		                              // which counts the "new picture" entry at 0.
		           		                              items.remove(Integer.parseInt(""+vTag.get("position")));
		           		                              iconListAdapter.notifyDataSetChanged();
		           		                      
		                            			}		                            			
		                            		}));
		                        }
		        			}
		        			while (vCursor.moveToNext()); 
		        		}
					}
					
					vCursor.close();
					
					vdb.close();
					
					AlertDialog dialog = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.menu_card_type_custom))
						.setAdapter(iconListAdapter, new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) 							
							{
								String item = items.get(which).text;
								
								if  (item.equals(getString(R.string.label_select_pic_new)))
								{
									// vCount is read when the dialog opens, so deleting pictures
									// in this dialog does not change the 100-picture free limit
									// until it is reopened.
									if ( gAppPayment || vCount < 100 )
									{
										gPageCustomType = 0;
                    					FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
                    				}
                    				else
                    				{
				                        baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
                    				}

                    			}
                    			else
                    			{
       		       				try
       		       				{
					                if (gPrizeIconListDialogAdapter != null) 
					                {
						                gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType,0);
						        		gPrizeIconListDialogAdapter.changeStatusIcon(25,1);
					                }
						                   						   
       		       					PokerCard.gUserChooseCardType = 25;
       		       					// Card type 24 sends later changeCardPicture calls to the
       		       					// custom branch.
       		       					PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
                            			
       		       					// Any failure from here on, including an unparsable item text,
       		       					// is caught and the dialog just closes.
       		       					PokerCard.gCustomFileSeq = Integer.parseInt(item);
       		       				
       		       					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                    				Bitmap vBackPicture = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                    											
       		       					PokerCard.gCardBackgroundBitmap = vBackPicture;
                    			
       		       					// Emptying the list lets the preview bitmaps go once the
       		       					// choice is made or the dialog is cancelled.
       		       					items.clear();
       		       					iconListAdapter.clear();                    			               
      		       					changeCardPictureWithCustom();		                     
       		       				}
       		       				catch (Exception e)
       		       				{
       		       				}
                    			}
                    		}                   		
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							public void onCancel(DialogInterface dialog) 
							{
								items.clear();
								iconListAdapter.clear();	
							}
						})						
					    .create();
					    	
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;

					dialog.show();				
				}
			}
			else
			{
				
				try
				{
					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this, gPreferenceDB, gVersion, pSeq);
					PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(this, gPreferenceDB, gVersion, pSeq);
	            
	            
	            	changeCardPictureWithCustom();
				}
				
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Draws face-up pages with the custom face. Face-down pages use the custom back, or the face
	 * picture if there is no back. If both are null, face-down pages are left unchanged.
	 */
	private void changeCardPictureWithCustom()
	{
		{
            for (int i=0; i < gPage.length; i++)
            {
                if (gPageDisplay[i])
                {
                    if (gPage[i] != null)
                    {
                    	setViewPokerCardBitmap(gPage[i],(i/13),(i%13),true);
                    }                            
                }
                else
                {
                    if (gPage[i] != null)
                    {
                    	if ( PokerCard.gCardBackgroundBitmap != null )
                    	{
                        	setViewPokerCardBackground(i,PokerCard.gCardBackgroundBitmap);
                    	}
                    	else if ( PokerCard.gCustomFileBitmap != null )
                    	{
                    		setViewPokerCardBackground(i,PokerCard.gCustomFileBitmap);
                    	}
                    }                            
                }
            }
        }
	}
}
