/*
 * Steers a train sprite along the tile grid by reading the level map around it and setting its
 * four direction flags, and keeps its collision rectangle. checkCollisions scans every tile and
 * snaps the sprite onto the row or column of a tile it overlaps. When a direction-dependent probe
 * point lies in a tile's central window, it reads that cell, turns composite map values and the
 * four neighbour values into a few basic values, and parks the sprite at (-200, -200) on switch
 * cells, calling triggerTiles. It then runs the resolve methods to keep, stop or turn the motion;
 * these read and write both the given actor and game.engines[0], whose position decides where a
 * stopping train halts. The collision tests read boundsLeft/Right/Top/Bottom, which in this class
 * only updateBounds writes from screenX/screenY, so a move must pass through updateBounds before
 * checkCollisions sees it.
 */
package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * This class determines the current motion state of a train sprite on the tile grid.
 * It also maintains the collision rectangle for this instance.
 *
 */
public final class Actor {

    /** Variable for game reference */
    private RailMazeCanvas game;

    /** Variables to store the width and height of the sprite*/
    protected static int spriteWidth, spriteHeight;

    /** Variables to store the current position of the sprite*/
    public int posX, posY;



    /** boolean to indicate if the sprite is moving up or not */
    protected boolean movingUp = false;

    /** boolean to indicate if the sprite is moving down or not */
    protected boolean movingDown = false;

    /** boolean to indicate if the sprite is moving right or not */
    protected boolean movingRight = false;

    /** boolean to indicate if the sprite is moving left or not*/
    protected boolean movingLeft = false;

    /** boolean to indicate if the sprite has set off or not*/
    protected boolean arrived = false;

    /** variables to store the type of tiles around the current tile*/
    protected int cellType, tileAbove, tileBelow, tileRight, tileLeft;

    /** variables to store the screen coordinates and dimensions of the sprite*/
    protected int boundsLeft, boundsRight, boundsTop, boundsBottom;

    /** variables to store the target screen position of the sprite*/
    protected int screenX, screenY;

    /** variable to store the current rotation angle of the sprite*/
    protected int angle = 0, extra = 0;


    /**
     * this constructor takes a RailMazeCanvas and 2 integer values, and reads the sprite size
     * from the first enemy train image
     * @param game game the actor belongs to
     * @param row unused
     * @param col unused
     */
    Actor(RailMazeCanvas game, int row, int col)
    {
        this.game = game;
        new Sprite(ImageAssets.enemyTrainImages[0],
                ImageAssets.enemyTrainImages[0].getWidth(),ImageAssets.enemyTrainImages[0].getHeight());
        // posX and posY start at 0 and no method here changes them; movement works through
        // screenX/screenY and the bounds instead.
        posX = 0;
        posY = 0;
        // spriteWidth and spriteHeight are static, so each new Actor overwrites the size for every
        // instance; all offsets and probe points in this class come from the size of
        // enemyTrainImages[0], which must already be loaded because its getWidth is called here.
        spriteWidth = ImageAssets.enemyTrainImages[0].getWidth();
        spriteHeight = ImageAssets.enemyTrainImages[0].getHeight();
    }

    /**
     * This function detects collisions on the tile map
     * @param actor Actor that will be checked for collision
     */
    protected final void checkCollisions(Actor actor)
    {

        // Scans every cell in row-major order without stopping at a match, so if several tiles
        // pass the tests below, the one visited last decides cellType, the neighbour values and
        // the snapped position.
        for(int i=0; i < game.rows; i++)
        {
            for(int j=0; j < game.cols; j++)
            {


                // Null cells are skipped entirely, so they never set cellType, snap the sprite or
                // trigger anything.
                if(game.tiles[i][j] != null){
                    // The cursor fields on game are overwritten for each non-null tile, so after
                    // the scan they hold the rectangle of the last non-null tile, built from its
                    // posX/posY plus tileWidth/tileHeight.
                    game.cursorX = game.tiles[i][j].posX;
                    game.cursorRight = game.cursorX + game.tileWidth;
                    game.cursorY = game.tiles[i][j].posY;
                    game.cursorBottom = game.cursorY + game.tileHeight;

                    // Overlap test: the point a third of the sprite width in from the top-left
                    // corner must lie inside the tile's bounds, inclusive on all sides. Both axes
                    // use spriteWidth/3; with spriteWidth 30 the point is (boundsLeft + 10,
                    // boundsTop + 10).
                    if(actor.boundsLeft + spriteWidth / 3 >= game.tiles[i][j].bounds.left && actor.boundsLeft + spriteWidth / 3 <=
                            game.tiles[i][j].bounds.right
                            &&
                            actor.boundsTop + spriteWidth / 3 >= game.tiles[i][j].bounds.top
                            &&
                            actor.boundsTop + spriteWidth / 3 <= game.tiles[i][j].bounds.bottom){

                        // For angle 0, or angle 180 while moving horizontally, only screenY takes
                        // the tile's top edge, so the sprite is aligned to the row while screenX
                        // keeps its horizontal progress.
                        if(actor.angle == 0 || (actor.angle == 180 && (actor.movingRight ||actor.movingLeft))){
                            actor.screenY = game.tiles[i][j].bounds.top;
                        }
                        else if(actor.angle == 90 || (actor.angle == 270 && (actor.movingUp ||actor.movingDown))){
                            // For angle 90, or angle 270 while moving vertically, screenX takes
                            // the tile's left edge instead. Any other combination, such as angle
                            // 180 while moving up, snaps neither coordinate.
                            actor.screenX = game.tiles[i][j].bounds.left;
                        }
                    }

                    // One clause per direction flag: a probe point must sit in a narrow window in
                    // the tile's middle. Moving left, the sprite's vertical centre must be within
                    // 2 pixels of the tile's midline, and boundsLeft + spriteHeight/4 must lie
                    // between left + spriteHeight/3 - 3 and right - spriteHeight/3 + 3; with
                    // spriteHeight 24 and bounds 0..32 that is 14..18 vertically and 5..27
                    // horizontally. Moving up or down, the horizontal clause reduces to boundsLeft
                    // between left - 2 and right - spriteHeight + 2, that is -2..10 for the same
                    // numbers.
                    if((actor.movingLeft && actor.boundsBottom - spriteHeight / 2 <=
                            game.tiles[i][j].bounds.bottom - (game.tileHeight/2) + 2
                            &&actor.boundsBottom - spriteHeight / 2 >=
                            game.tiles[i][j].bounds.top + (game.tileHeight/2)- 2
                            && actor.boundsLeft + spriteHeight / 4 >=
                            game.tiles[i][j].bounds.left + (spriteHeight/3) - 3
                            &&actor.boundsLeft  + spriteHeight / 4 <=
                            game.tiles[i][j].bounds.right - (spriteHeight/3) + 3)
                            ||  (actor.movingUp && actor.boundsTop + spriteHeight / 4 >= game.tiles[i][j].bounds.top + (game.tileHeight/3) - 3
                            && actor.boundsTop + spriteHeight / 4 <= game.tiles[i][j].bounds.bottom - (game.tileHeight/3) + 3
                            && actor.boundsLeft + spriteHeight / 2 >= game.tiles[i][j].bounds.left + (spriteHeight/2) - 2
                            && actor.boundsLeft + spriteHeight / 2 <= game.tiles[i][j].bounds.right - (spriteHeight/2) + 2)
                            || (actor.movingRight && actor.boundsBottom - spriteHeight / 2 <=
                            game.tiles[i][j].bounds.bottom - (game.tileHeight/2) + 2
                            &&actor.boundsBottom - spriteHeight / 2 >=
                            game.tiles[i][j].bounds.top + (game.tileHeight/2)- 2
                            && actor.boundsRight - spriteHeight / 4 >=
                            game.tiles[i][j].bounds.left + (spriteHeight/3) - 3
                            &&actor.boundsRight - spriteHeight / 4 <=
                            game.tiles[i][j].bounds.right - (spriteHeight/3) + 3)
                            || (actor.movingDown && actor.boundsBottom - spriteHeight / 4 >= game.tiles[i][j].bounds.top + (game.tileHeight/3) - 3
                            && actor.boundsBottom - spriteHeight / 4 <= game.tiles[i][j].bounds.bottom - (game.tileHeight/3) + 3
                            && actor.boundsLeft + spriteHeight / 2 >= game.tiles[i][j].bounds.left + (spriteHeight/2) - 2
                            && actor.boundsLeft + spriteHeight / 2 <= game.tiles[i][j].bounds.right - (spriteHeight/2) + 2)
                    ){
                        // Tiles whose type is above 14 are passed to game.upgradeTile before the
                        // map value is read. The cellType read next therefore comes from levelMap,
                        // not from the tile object.
                        if(game.tiles[i][j].type > 14){
                            game.upgradeTile(i, j, game.tiles[i][j].type);
                        }
                        // From here cellType holds the raw map value. The branches below replace
                        // values above 14 with a basic value or a neighbouring cell's value, and
                        // only a result below 14 reaches the resolve calls at the end; 14 itself
                        // is left alone and skips them.
                        actor.cellType = game.levelMap[i][j];
                        if(actor.cellType > 14){
                            // Values 29 to 60 are translated according to the current direction,
                            // and for each direction every value in that range appears in exactly
                            // one group. For example, 29 becomes 8 moving up but 3 moving down,
                            // left or right. If no direction flag is set, the raw value stays and
                            // the resolve step is skipped.
                            if(actor.cellType > 28 && actor.cellType <= 60){
                                // Only the first set flag counts, checked in the order up, down,
                                // left, right.
                                if(actor.movingUp){
                                    if(actor.cellType == 29 || actor.cellType == 33 ||
                                            actor.cellType == 37 || actor.cellType == 45
                                            || actor.cellType == 47 || actor.cellType == 48){
                                        actor.cellType = 8;
                                    }
                                    else if(actor.cellType == 30 || actor.cellType == 34 ||
                                            actor.cellType == 36 || actor.cellType == 42 || actor.cellType == 46 || actor.cellType == 50 ||actor.cellType == 56 || actor.cellType == 58){
                                        actor.cellType = 3;
                                    }
                                    else if(actor.cellType == 35 || actor.cellType == 39 ||
                                            actor.cellType == 41|| actor.cellType == 53|| actor.cellType == 57   || actor.cellType == 60){
                                        actor.cellType = 7;
                                    }
                                    else if(actor.cellType == 31|| actor.cellType == 32 || actor.cellType == 38 || actor.cellType == 40
                                            ||actor.cellType == 43
                                            || actor.cellType == 44
                                            || actor.cellType == 49|| actor.cellType == 51 || actor.cellType == 52|| actor.cellType == 54|| actor.cellType == 55|| actor.cellType == 59
                                    ){
                                        actor.cellType = 2;
                                    }

                                }
                                else if(actor.movingDown){

                                    // The same map value can give a different basic value in each
                                    // direction: 35 gives 7 up, 3 down, 7 left and 3 right.
                                    if(actor.cellType == 29 ||  actor.cellType == 33
                                            || actor.cellType == 35 || actor.cellType == 41
                                            || actor.cellType == 45 || actor.cellType == 47 || actor.cellType == 53|| actor.cellType == 60){
                                        actor.cellType = 3;
                                    }
                                    else if(actor.cellType == 30 || actor.cellType == 34 || actor.cellType == 38 || actor.cellType == 46 || actor.cellType == 55|| actor.cellType == 58){
                                        actor.cellType = 6;
                                    }
                                    else if(actor.cellType == 36|| actor.cellType == 40
                                            ||actor.cellType == 42 || actor.cellType == 50|| actor.cellType == 56|| actor.cellType == 59  ){
                                        actor.cellType = 5;
                                    }
                                    else if(actor.cellType == 31|| actor.cellType == 32 || actor.cellType == 37 || actor.cellType == 39
                                            ||actor.cellType == 43
                                            || actor.cellType == 44
                                            || actor.cellType == 48|| actor.cellType == 49 || actor.cellType == 51|| actor.cellType == 52|| actor.cellType == 54|| actor.cellType == 57
                                    ){
                                        actor.cellType = 2;
                                    }

                                }
                                else if(actor.movingLeft){
                                    if(actor.cellType == 31|| actor.cellType == 35
                                            || actor.cellType == 39 || actor.cellType == 51
                                            || actor.cellType == 57 || actor.cellType == 60){
                                        actor.cellType = 7;
                                    }
                                    else if(actor.cellType == 32 || actor.cellType == 37 || actor.cellType == 38 || actor.cellType == 44 || actor.cellType == 48||actor.cellType == 49 || actor.cellType == 54|| actor.cellType == 55){
                                        actor.cellType = 2;
                                    }
                                    else if(actor.cellType == 36 ||  actor.cellType == 40
                                            || actor.cellType == 43
                                            ||actor.cellType == 52
                                            ||actor.cellType == 56
                                            || actor.cellType == 59
                                    ){
                                        actor.cellType = 5;
                                    }
                                    else if(actor.cellType == 29
                                            || actor.cellType == 30
                                            || actor.cellType == 33
                                            || actor.cellType == 34
                                            || actor.cellType == 41
                                            || actor.cellType == 42
                                            || actor.cellType == 45
                                            || actor.cellType == 46
                                            || actor.cellType == 47
                                            ||actor.cellType == 50
                                            ||actor.cellType == 53
                                            ||actor.cellType == 58
                                    ){
                                        actor.cellType = 3;
                                    }

                                }
                                else if(actor.movingRight){
                                    if(actor.cellType == 32 || actor.cellType == 33 || actor.cellType == 37 || actor.cellType == 47 || actor.cellType == 48|| actor.cellType == 54){
                                        actor.cellType = 8;
                                    }
                                    else if(actor.cellType == 31 ||
                                            actor.cellType == 39 ||
                                            actor.cellType == 40
                                            ||actor.cellType == 43
                                            || actor.cellType == 51
                                            || actor.cellType == 52
                                            ||  actor.cellType == 57
                                            ||  actor.cellType == 59
                                    ){
                                        actor.cellType = 2;
                                    }
                                    else if(actor.cellType == 34 || actor.cellType == 38 || actor.cellType == 44 || actor.cellType == 49|| actor.cellType == 55|| actor.cellType == 58){
                                        actor.cellType = 6;
                                    }
                                    else if(actor.cellType == 29
                                            || actor.cellType == 30
                                            || actor.cellType == 35
                                            || actor.cellType == 36
                                            || actor.cellType == 41
                                            ||  actor.cellType == 42
                                            ||  actor.cellType == 45
                                            || actor.cellType == 46
                                            ||actor.cellType == 50
                                            ||actor.cellType == 53
                                            ||actor.cellType == 56
                                            || actor.cellType == 60
                                    ){
                                        actor.cellType = 3;
                                    }

                                }
                            }
                            else if((actor.cellType > 20 && actor.cellType < 29) || (actor.cellType > 60 && actor.cellType < 65)){
                                // switch tiles: once the actor passes the tile edge it is moved off-grid and matching tiles are triggered
                                if((actor.cellType == 21 || actor.cellType == 26 || actor.cellType == 63) && actor.movingRight){
                                    // Moving right, the switch fires once the actor's left edge is
                                    // at or past the tile's left edge. A switch value met in a
                                    // direction not listed here, such as 21 while moving left,
                                    // changes nothing, and because cellType stays above 14 no
                                    // resolve call follows.
                                    if(actor.boundsLeft >= game.tiles[i][j].posX){
                                        // -200 is outside the range updateBounds accepts, so the
                                        // bounds keep their last on-screen values while
                                        // screenX/screenY park the sprite off the grid.
                                        actor.screenX = actor.screenY = -200;
                                        // 21 triggers 22, 26 triggers 25 and 63 triggers itself.
                                        if(actor.cellType == 21){
                                            triggerTiles(actor.cellType + 1);
                                        }
                                        else if(actor.cellType == 26){
                                            triggerTiles(actor.cellType - 1);
                                        }
                                        else if(actor.cellType == 63){
                                            triggerTiles(actor.cellType );
                                        }
                                    }
                                }
                                else if((actor.cellType == 22 || actor.cellType == 28 || actor.cellType == 64) && actor.movingLeft){
                                    // Moving left, the switch fires once the actor's right edge is
                                    // at or before the tile's right edge.
                                    if(actor.boundsRight <= game.tiles[i][j].posX + game.tileWidth){
                                        actor.screenX = actor.screenY = -200;
                                        // cellType - 1 maps 22 to 21, 28 to 27 and 64 to 63.
                                        triggerTiles(actor.cellType-1);
                                    }
                                }
                                else if((actor.cellType == 23 || actor.cellType == 27 || actor.cellType == 62) && actor.movingDown){
                                    // Moving down, the switch fires once the bottom edge is at or
                                    // below the tile's top edge, and cellType + 1 maps 23 to 24,
                                    // 27 to 28 and 62 to 63.
                                    if(actor.boundsBottom >= game.tiles[i][j].posY){
                                        actor.screenX = actor.screenY = -200;
                                        triggerTiles(actor.cellType + 1);
                                    }
                                }
                                else if((actor.cellType == 24 || actor.cellType == 25 || actor.cellType == 61) && (actor.movingUp)  && actor.boundsTop <= game.tiles[i][j].posY + game.tileWidth) {
                                    // Moving up, the tile's lower edge is taken as posY +
                                    // tileWidth; 24 triggers 23, 25 triggers 26 and 61 triggers
                                    // itself.
                                    actor.screenX = actor.screenY = -200;
                                    if(actor.cellType == 24 ){
                                        triggerTiles(actor.cellType-1);
                                    }else if( actor.cellType == 25){
                                        triggerTiles(actor.cellType + 1);
                                    }else if(actor.cellType == 61   ){
                                        triggerTiles(actor.cellType);
                                    }

                                }

                            }
                            else if(actor.cellType < 21 || actor.cellType > 64){
                                // The remaining values above 14 (15 to 20 and above 64) take their
                                // value from elsewhere. 67 and 68 map to fixed values for each
                                // direction. Any other value copies the map cell on the side the
                                // actor is moving away from: i+1 when moving up, i-1 down, j-1
                                // right and j+1 left. That copy is not translated, so a copied
                                // value of 14 or more skips the resolve step.
                                if(actor.movingUp){
                                    // 67 gives 7 up, 6 down, 6 right and 7 left; 68 gives 8 up, 5
                                    // down, 8 right and 5 left.
                                    if(actor.cellType == 67){
                                        actor.cellType = 7;
                                    }
                                    else if(actor.cellType == 68){
                                        actor.cellType = 8;
                                    }
                                    else{
                                        actor.cellType = game.levelMap[i+1][j];
                                    }
                                    // This tileAbove value survives only on row 0; on any other
                                    // row the neighbour refresh below overwrites it with
                                    // levelMap[i-1][j].
                                    actor.tileAbove = game.levelMap[i][j];
                                }
                                else if(actor.movingDown){
                                    if(actor.cellType == 67){
                                        actor.cellType = 6;
                                    }
                                    else if(actor.cellType == 68){
                                        actor.cellType = 5;
                                    }
                                    else{
                                        actor.cellType = game.levelMap[i-1][j];
                                    }
                                    // This tileBelow value survives only on the last row;
                                    // elsewhere levelMap[i+1][j] replaces it below.
                                    actor.tileBelow = game.levelMap[i][j];
                                }
                                else if(actor.movingRight){
                                    if(actor.cellType == 67){
                                        actor.cellType = 6;
                                    }
                                    else if(actor.cellType == 68){
                                        actor.cellType = 8;
                                    }
                                    else{
                                        actor.cellType = game.levelMap[i][j-1];
                                    }
                                    // This tileRight value survives only in the last column;
                                    // elsewhere levelMap[i][j+1] replaces it below.
                                    actor.tileRight = game.levelMap[i][j];
                                }
                                else if(actor.movingLeft){
                                    if(actor.cellType == 67){
                                        actor.cellType = 7;
                                    }
                                    else if(actor.cellType == 68){
                                        actor.cellType = 5;
                                    }
                                    else{
                                        actor.cellType = game.levelMap[i][j+1];
                                    }
                                    // This tileLeft value survives only in column 0; elsewhere
                                    // levelMap[i][j-1] replaces it below.
                                    actor.tileLeft = game.levelMap[i][j];
                                }
                            }
                        }
                        // Neighbour values are refreshed only where the neighbour exists. At a
                        // grid edge the field keeps what it held before, either from the branch
                        // above or from an earlier tile or call.
                        if(i >= 1){
                            actor.tileAbove = game.levelMap[i-1][j];
                            // Values above 28 are translated with the same groups the moving-up
                            // branch uses for cellType, plus 68 to 8 and 67 to 7, which match the
                            // fixed values for those two when moving up. Values above 28 that no
                            // group lists, such as 61 to 66 or 69, stay raw.
                            if(actor.tileAbove > 28){
                                if(actor.tileAbove == 29 || actor.tileAbove == 33 ||
                                        actor.tileAbove == 37 || actor.tileAbove == 45
                                        || actor.tileAbove == 47 || actor.tileAbove == 48|| actor.tileAbove == 68){
                                    actor.tileAbove = 8;
                                }
                                else if(actor.tileAbove == 30 || actor.tileAbove == 34 ||
                                        actor.tileAbove == 36 || actor.tileAbove == 42 || actor.tileAbove == 46|| actor.tileAbove == 58
                                        ||actor.tileAbove == 56||actor.tileAbove == 50 ){
                                    actor.tileAbove = 3;
                                }
                                else if(actor.tileAbove == 31|| actor.tileAbove == 32
                                        || actor.tileAbove == 43
                                        || actor.tileAbove == 38
                                        || actor.tileAbove == 40|| actor.tileAbove == 44
                                        || actor.tileAbove == 51|| actor.tileAbove == 54
                                        || actor.tileAbove == 52|| actor.tileAbove == 55|| actor.tileAbove == 59 || actor.tileAbove == 49
                                ){
                                    actor.tileAbove = 2;
                                }
                                else if(actor.tileAbove == 35 ||
                                        actor.tileAbove == 39|| actor.tileAbove == 41 || actor.tileAbove == 60|| actor.tileAbove == 57|| actor.tileAbove == 53|| actor.tileAbove == 67){
                                    actor.tileAbove = 7;
                                }

                            }
                        }
                        if(i < game.rows - 1){
                            actor.tileBelow = game.levelMap[i+1][j];
                            // tileBelow follows the moving-down groups, with 67 giving 6 and 68
                            // giving 5. The exceptions are 43 and 52, which give 5 here but give 2
                            // for a cell entered while moving down.
                            if(actor.tileBelow > 28){
                                if(actor.tileBelow == 29 || actor.tileBelow == 33 ||
                                        actor.tileBelow == 35|| actor.tileBelow == 41
                                        || actor.tileBelow == 45 || actor.tileBelow == 47
                                        || actor.tileBelow == 60 || actor.tileBelow == 53){
                                    actor.tileBelow = 3;
                                }
                                else if(actor.tileBelow == 30 || actor.tileBelow == 34 || actor.tileBelow == 38 || actor.tileBelow == 46
                                        || actor.tileBelow == 58|| actor.tileBelow == 55||actor.tileBelow == 67){
                                    actor.tileBelow = 6;
                                }
                                else if(actor.tileBelow == 31|| actor.tileBelow == 32
                                        || actor.tileBelow == 44|| actor.tileBelow == 37
                                        || actor.tileBelow == 39|| actor.tileBelow == 51
                                        || actor.tileBelow == 54|| actor.tileBelow == 49
                                        || actor.tileBelow == 48|| actor.tileBelow == 57)
                                {
                                    actor.tileBelow = 2;
                                }
                                else if(actor.tileBelow == 36 || actor.tileBelow == 40
                                        || actor.tileBelow == 43|| actor.tileBelow == 42|| actor.tileBelow == 56
                                        || actor.tileBelow == 59|| actor.tileBelow == 52|| actor.tileBelow == 50 || actor.tileBelow == 68  ){
                                    actor.tileBelow = 5;
                                }

                            }
                        }
                        if(j >= 1){
                            actor.tileLeft = game.levelMap[i][j-1];
                            // tileLeft uses the moving-left groups, plus 67 to 7 and 68 to 5.
                            if(actor.tileLeft > 28){
                                if(actor.tileLeft == 29 || actor.tileLeft == 30
                                        ||actor.tileLeft == 33 ||  actor.tileLeft == 34
                                        ||  actor.tileLeft == 41|| actor.tileLeft == 42
                                        || actor.tileLeft == 45 || actor.tileLeft == 46
                                        ||  actor.tileLeft == 47|| actor.tileLeft == 58
                                        ||  actor.tileLeft == 53||  actor.tileLeft == 50
                                ){
                                    actor.tileLeft = 3;
                                }
                                else if(actor.tileLeft == 31|| actor.tileLeft == 35
                                        || actor.tileLeft == 39|| actor.tileLeft == 51|| actor.tileLeft == 60|| actor.tileLeft == 57|| actor.tileLeft == 67){
                                    actor.tileLeft = 7;
                                }
                                else if(actor.tileLeft == 32|| actor.tileLeft == 37
                                        || actor.tileLeft == 38|| actor.tileLeft == 44
                                        ||actor.tileLeft == 54|| actor.tileLeft == 48
                                        || actor.tileLeft == 55||  actor.tileLeft == 49 ){
                                    actor.tileLeft = 2;
                                }
                                else if(actor.tileLeft == 36 ||  actor.tileLeft == 40
                                        || actor.tileLeft == 43
                                        ||actor.tileLeft == 56
                                        || actor.tileLeft == 59
                                        ||actor.tileLeft == 52
                                        ||actor.tileLeft == 68
                                ){
                                    actor.tileLeft = 5;
                                }

                            }
                        }
                        if(j < game.cols - 1){
                            actor.tileRight = game.levelMap[i][j+1];
                            // tileRight uses the moving-right groups, plus 67 to 6 and 68 to 8.
                            if(actor.tileRight > 28){
                                if(actor.tileRight == 29 || actor.tileRight == 30
                                        ||actor.tileRight == 35 ||  actor.tileRight == 36
                                        ||  actor.tileRight == 41|| actor.tileRight == 42
                                        || actor.tileRight == 45 || actor.tileRight == 46
                                        ||  actor.tileRight == 60|| actor.tileRight == 56
                                        ||  actor.tileRight == 53||  actor.tileRight == 50
                                ){
                                    actor.tileRight = 3;
                                }
                                else if(actor.tileRight == 31|| actor.tileRight == 39
                                        || actor.tileRight == 43|| actor.tileRight == 40|| actor.tileRight == 51
                                        || actor.tileRight == 57|| actor.tileRight == 59|| actor.tileRight == 52){
                                    actor.tileRight = 2;
                                }
                                else if(actor.tileRight == 32|| actor.tileRight == 33
                                        || actor.tileRight == 37|| actor.tileRight == 54
                                        || actor.tileRight == 47|| actor.tileRight == 48
                                        || actor.tileRight == 68){
                                    actor.tileRight = 8;
                                }
                                else if(actor.tileRight == 34||  actor.tileRight == 38
                                        ||  actor.tileRight == 58
                                        || actor.tileRight == 44|| actor.tileRight == 55
                                        || actor.tileRight == 49|| actor.tileRight == 67
                                ){
                                    actor.tileRight = 6;
                                }

                            }
                        }
                        // Each branch first tries to continue in the current direction. If that
                        // clears the flag while angle is a multiple of 90, it tries the two
                        // perpendicular directions in turn. Some cellType values end this search
                        // early.
                        if(actor.cellType < 14){
                            if(actor.movingUp){
                                // A resolver can also leave the flag set without change when a
                                // blocking neighbour is ahead but engine 0 has not reached the
                                // stop point; the fallback turns are then not tried, and the train
                                // keeps moving into the tile.
                                actor.resolveUpward(actor,i,j);
                                // Example: moving up on cellType 8, resolveUpward clears movingUp
                                // and resolveRight clears movingRight, since 8 blocks both.
                                // resolveLeft then runs because 8 is not 2 or 4, and with a free
                                // left neighbour and boundsLeft not left of gridX it sets
                                // movingLeft.
                                if(!actor.movingUp && actor.angle % 90 == 0){
                                    // cellType 3 or 4 ends the search with no direction set;
                                    // cellType 2 tries right but not left.
                                    if(actor.cellType != 3 &&actor.cellType != 4){
                                        actor.resolveRight(actor,i,j);
                                        if(!actor.movingRight && actor.angle % 90 == 0){
                                            if(actor.cellType != 2 &&actor.cellType != 4){
                                                actor.resolveLeft(actor,i,j);
                                            }
                                        }
                                    }
                                }
                            }
                            else if(actor.movingDown){
                                // Moving down falls back in the same order as moving up: right
                                // first, then left.
                                actor.resolveDownward(actor,i,j);
                                if(!actor.movingDown && actor.angle % 90 == 0){
                                    if( actor.cellType != 3 &&actor.cellType != 4){
                                        actor.resolveRight(actor,i,j);
                                        if(!actor.movingRight && actor.angle % 90 == 0){
                                            if(actor.cellType != 2 &&actor.cellType != 4){
                                                actor.resolveLeft(actor,i,j);
                                            }
                                        }
                                    }
                                }
                            }
                            else if(actor.movingRight){
                                // Moving right falls back to down first, then up. cellType 2 or 4
                                // ends the search, and 3 allows the down attempt only.
                                actor.resolveRight(actor,i,j);
                                if(!actor.movingRight && actor.angle % 90 == 0){
                                    if( actor.cellType != 2 &&actor.cellType != 4){
                                        actor.resolveDownward(actor,i,j);
                                        if(!actor.movingDown && actor.angle % 90 == 0){
                                            if(actor.cellType != 3 &&actor.cellType != 4){
                                                actor.resolveUpward(actor,i,j);
                                            }
                                        }
                                    }
                                }
                            }
                            else if(actor.movingLeft){
                                // Moving left uses the same fallback order and exclusions as
                                // moving right.
                                actor.resolveLeft(actor,i,j);
                                if(!actor.movingLeft && actor.angle % 90 == 0){
                                    if(actor.cellType != 2 && actor.cellType != 4 ){
                                        actor.resolveDownward(actor,i,j);
                                        if(!actor.movingDown && actor.angle % 90 == 0){
                                            if(actor.cellType != 3 &&actor.cellType != 4){
                                                actor.resolveUpward(actor,i,j);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Orients the engines on every tile of the given type once the last car has been moved off-grid
     * @param triggerTile tile type to trigger
     */
    private void triggerTiles(int triggerTile){
        // Acts only once the last engine, engines[carCount-1], is parked at (-200, -200), so a
        // switch passed by any other actor does nothing until that engine is parked too; carCount
        // must be at least 1 for the index to exist.
        if(game.engines[game.carCount-1].screenX == -200 && game.engines[game.carCount-1].screenY == -200){
            for(int i = 0; i <  game.rows; i++){
                for(int j = 0; j < game.cols; j++){
                    if(game.tiles[i][j] != null){
                        // Compares the tile object's type, not levelMap, and calls orientEngines
                        // for every matching tile, so all tiles of that type are handled in one
                        // call.
                        if(game.tiles[i][j].type  == triggerTile){
                            game.orientEngines(i,j,  game.tiles[i][j].type);
                            // The console message is printed once per matching tile.
                            System.out.println("------------Must Run This Part   ");
                        }
                    }
                }
            }
        }

    }

    /**
     * Copies the target screen position into the bounds when it lies inside the play area
     * @param actor Actor whose bounds are updated
     */
    protected final void updateBounds(Actor actor) {

        // The horizontal range is 0 to the view width minus spriteWidth, and the vertical range is
        // 0 to the grid's bottom (gridTop + rows * tileHeight), both inclusive; with width 240 and
        // spriteWidth 30, screenX 211 is rejected. An out-of-range position, including the -200
        // park value, leaves all four bounds unchanged.
        if ((actor.screenX >= 0 && actor.screenX <= game.getWidth() - spriteWidth) &&
                (actor.screenY >= 0 && actor.screenY <= (game.rows * game.tileHeight )+ game.gridTop))
        {
            // Right and bottom are derived from the static size, so every actor's box has the same
            // dimensions.
            actor.boundsLeft = actor.screenX;
            actor.boundsRight = actor.screenX + spriteWidth;
            actor.boundsTop = actor.screenY;
            actor.boundsBottom = actor.screenY + spriteHeight;
        }
    }

    /**
     * Decides upward motion for the given actor on tile (i, j). Values 3, 7, 8, 0, 1 and 69 clear
     * movingUp at once. Otherwise, a blocking value above (0, 1, 3, 5, 6 or 9) stops the train at
     * a fixed point, and a free cell above sets movingUp unless boundsTop is already above
     * gridTop.
     */
    private void resolveUpward(Actor actor, int i, int j) {
        if ((actor.cellType == 3 || actor.cellType == 7 || actor.cellType == 8 || actor.cellType == 0 || actor.cellType == 1) || actor.cellType == 69)
        {
            // Every flag change in the resolvers is guarded by angle % 90 == 0, so nothing changes
            // while angle is not a multiple of 90.
            if(actor.angle % 90 == 0){
                actor.movingUp = false;
            }
            return;
        } else {
            if (actor.tileAbove == 0 || actor.tileAbove == 1 || actor.tileAbove == 3
                    || actor.tileAbove == 5 || actor.tileAbove == 6|| actor.tileAbove == 9 )
            {
                // Stops when engine 0's top plus a fifth of spriteHeight reaches the tile's top
                // edge. With tile posY 100 and spriteHeight 25, that happens once engine 0's
                // screenY is 95 or less. Both the actor and engine 0 lose movingUp.
                if(game.engines[0].screenY + spriteHeight/5 <=  game.tiles[i][j].posY &&  actor.angle % 90 == 0){
                    actor.movingUp = false;
                    game.engines[0].movingUp = false;
                    return;
                }
            } else if ((actor.cellType == 2 || actor.cellType == 4) && ( actor.tileAbove == 0 || actor.tileAbove == 1 || actor.tileAbove == 3
                    || actor.tileAbove == 5 || actor.tileAbove == 6 ||  actor.tileAbove == 9)
            ){
                if(game.engines[0].screenY + spriteHeight/5 <=  game.tiles[i][j].posY &&  actor.angle % 90 == 0){
                    actor.movingUp = false;
                    actor.movingRight = false;
                    actor.movingLeft = false;
                    return;
                }
            }
            else{
                // With a free cell above, the grid's top edge is the only limit. Setting movingUp
                // here is what lets a fallback call from checkCollisions start a turn upward.
                if(actor.boundsTop < game.gridTop){
                    if(actor.angle % 90 == 0){
                        actor.movingUp = false;
                    }
                }else{
                    if(actor.angle % 90 == 0){
                        actor.movingUp = true;
                    }
                }

            }

        }

    }

    /**
     * Counterpart of resolveUpward for downward motion. Values 3, 5, 6, 0, 1 and 69 clear
     * movingDown at once, and a blocking value below is 0, 1, 3, 7, 8 or 10.
     */
    private void resolveDownward(Actor actor, int i, int j) {
        if ((actor.cellType == 3 || actor.cellType == 5
                || actor.cellType == 6 ||
                actor.cellType == 0 || actor.cellType == 1) || actor.cellType == 69)
        {
            if(actor.angle % 90 == 0){
                actor.movingDown = false;
            }
            return;
        } else {
            if (actor.tileBelow == 0 || actor.tileBelow == 1 || actor.tileBelow == 3
                    || actor.tileBelow == 7 || actor.tileBelow == 8 || actor.tileBelow == 10 )
            {
                // Stops when engine 0's bottom minus a fifth of spriteHeight reaches the tile's
                // bottom edge. With spriteHeight 25, posY 100 and tileHeight 32, the test is
                // screenY + 20 >= 132, so engine 0 stops from screenY 112.
                if(game.engines[0].screenY + spriteHeight - spriteHeight/5 >= game.tiles[i][j].posY + game.tileHeight &&  actor.angle % 90 == 0){
                    actor.movingDown = false;
                    game.engines[0].movingDown = false;
                    return;
                }
            }  else if ((actor.cellType == 2 || actor.cellType == 4) && (actor.tileBelow == 0 || actor.tileBelow == 1 || actor.tileBelow == 3
                    || actor.tileBelow == 7 || actor.tileBelow == 8 || actor.tileBelow == 10)
            ){
                if(game.engines[0].screenY + spriteHeight - spriteHeight/5 >= game.tiles[i][j].posY + game.tileHeight &&  actor.angle % 90 == 0){
                    actor.movingDown = false;
                    game.engines[0].movingDown = false;
                    actor.movingRight = false;
                    actor.movingLeft = false;
                    return;
                }
            }
            else{
                // The limit is the grid's bottom, gridTop + rows * tileHeight, checked against
                // boundsBottom.
                if(actor.boundsBottom > game.gridTop + (game.rows * game.tileHeight)){
                    if(actor.angle % 90 == 0){
                        actor.movingDown = false;
                    }
                }else{
                    if(actor.angle % 90 == 0){
                        actor.movingDown = true;
                    }
                }

            }

        }

    }

    /**
     * Rightward travel. Types 0, 1, 2, 6, 8 and 69 block it. On straight type 3 or 4 a blocking
     * right neighbour also clears vertical motion. The stop point is engine 0's right edge minus a
     * fifth of its width reaching the tile's right edge. The grid limit here is gridX plus
     * cols*tileWidth.
     */
    private void resolveRight(Actor actor, int i, int j) {
        if ((actor.cellType == 2 || actor.cellType == 6 ||
                actor.cellType == 8 || actor.cellType == 0 || actor.cellType == 1) || actor.cellType == 69)
        {
            if(actor.angle % 90 == 0){
                actor.movingRight = false;
            }
            return;
        } else {
            if ((actor.cellType == 3 || actor.cellType == 4) && (actor.tileRight == 0 || actor.tileRight == 1 || actor.tileRight == 2
                    || actor.tileRight == 5 || actor.tileRight == 7 )
            )
            {
                // Example: spriteWidth 30, tile posX 64 and tileWidth 32 give screenX + 24 >= 96,
                // so engine 0 stops from screenX 72. Until then nothing changes and the train
                // keeps moving into the tile.
                if(game.engines[0].screenX + spriteWidth - spriteWidth/5 >= game.tiles[i][j].posX + game.tileWidth &&  actor.angle % 90 == 0){
                    actor.movingRight = false;
                    game.engines[0].movingRight = false;
                    actor.movingUp = false;
                    actor.movingDown = false;
                    return;
                }
            }  else if (actor.tileRight == 0 || actor.tileRight == 1 || actor.tileRight == 2
                    || actor.tileRight == 5 || actor.tileRight == 7
            ){
                // For any other cellType the same stop point clears only movingRight, on both the
                // actor and engine 0.
                if(game.engines[0].screenX + spriteWidth - spriteWidth/5 >= game.tiles[i][j].posX + game.tileWidth &&  actor.angle % 90 == 0){
                    actor.movingRight = false;
                    game.engines[0].movingRight = false;
                    return;
                }
            }
            else{
                // A free right neighbour sets movingRight unless the right edge is already past
                // the grid's right edge; gridX 8 with 7 columns of 32 gives a limit of 232.
                if(actor.boundsRight > game.gridX + game.cols * game.tileWidth){
                    if(actor.angle % 90 == 0){
                        actor.movingRight = false;
                    }

                }else{

                    if(actor.angle % 90 == 0){
                        actor.movingRight = true;
                    }
                }

            }

        }

    }

    /**
     * Decides leftward motion. A blocking left neighbour is 0, 1, 2, 6 or 8, and the stop point is
     * engine 0's left edge plus a fifth of spriteWidth reaching the tile's left edge.
     */
    private void resolveLeft(Actor actor, int i, int j) {
        // cell types that block leftward movement
        if ((actor.cellType == 2 || actor.cellType == 5 ||
                actor.cellType == 7 || actor.cellType == 0 || actor.cellType == 1) || actor.cellType == 69)
        {
            if(actor.angle % 90 == 0){
                actor.movingLeft = false;
            }
            return;
        } else {
            if (( actor.cellType == 3 || actor.cellType == 4) && ( actor.tileLeft == 0 || actor.tileLeft == 1 || actor.tileLeft == 2
                    || actor.tileLeft == 6 || actor.tileLeft == 8 ))
            {
                // Example: with spriteWidth 30 and tile posX 64, engine 0 stops once screenX is 58
                // or less. On cellType 3 or 4 the vertical flags are cleared as well.
                if(game.engines[0].screenX + spriteWidth/5 <=  game.tiles[i][j].posX &&  actor.angle % 90 == 0){
                    actor.movingLeft = false;
                    game.engines[0].movingLeft = false;
                    actor.movingUp = false;
                    actor.movingDown = false;
                    return;
                }

            }  else if (  actor.tileLeft == 0 || actor.tileLeft == 1 || actor.tileLeft == 2
                    || actor.tileLeft == 6 || actor.tileLeft == 8 ){
                // For other cellTypes the same stop point clears only movingLeft, on the actor and
                // engine 0.
                if(game.engines[0].screenX + spriteWidth/5 <=  game.tiles[i][j].posX &&  actor.angle % 90 == 0){
                    actor.movingLeft = false;
                    game.engines[0].movingLeft = false;
                    return;
                }
            }

            else{
                // A boundsLeft of -200, the park value written for switch cells, is exempt from
                // the left-edge limit, so such an actor still gets movingLeft set.
                if(actor.boundsLeft < game.gridX &&  actor.boundsLeft != -200){
                    if(actor.angle % 90 == 0){
                        actor.movingLeft = false;
                    }

                }else{

                    // Reached with a free left neighbour inside the grid; this is how a fallback
                    // call from checkCollisions starts a turn to the left.
                    if(actor.angle % 90 == 0){
                        actor.movingLeft = true;
                    }
                }
            }

        }

    }
}
